/*
 * Holds animation resource ids, as plain int fields, for calls that load animations by id.
 */
package com.elvitro.tqyt;

public final class R$anim {
    public static int loacation_anim = 2130772027;
    public static int slide_in_right = 2130772030;
    public static int slide_in_up = 2130772031;
    public static int slide_out_right = 2130772032;

    private R$anim() {
    }
}
