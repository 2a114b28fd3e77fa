/*
 * Maps dimension resource names to ids; Resources.getDimension takes one of these and returns the
 * size in pixels.
 */
package com.elvitro.tqyt;

public final class R$dimen {
    public static int text_size_12 = 2131165405;
    public static int text_size_14 = 2131165406;
    public static int text_size_16 = 2131165407;
    public static int text_size_18 = 2131165408;
    public static int wea_top = 2131165422;
    public static int x216 = 2131165423;
    public static int y128 = 2131165424;

    private R$dimen() {
    }
}
