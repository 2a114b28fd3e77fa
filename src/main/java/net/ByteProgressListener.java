/*
 * Single-method callback receiving current and total counts as longs.
 */
package net;

public interface ByteProgressListener {
    void onProgress(long current, long total);
}
