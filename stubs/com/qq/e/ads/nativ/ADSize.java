package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): 
 * the size of a feed ad in dp.
 */
public class ADSize {
    public ADSize(int width, int height) {
    }
}
