/*
 * Single-method callback receiving current and total progress values as longs.
 */
package net;

public interface ProgressListener {
    void onProgress(long current, long total);
}
