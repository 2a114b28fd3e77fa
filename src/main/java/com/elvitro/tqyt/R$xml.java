/*
 * Holds the single xml resource id in this package, 2131886082.
 */
package com.elvitro.tqyt;

public final class R$xml {
    public static int tqyt_file_provider = 2131886082;

    private R$xml() {
    }
}
