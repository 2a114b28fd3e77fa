/*
 * Receives a ready Bitmap and takes a BitmapCallback through setCallback.
 */
package net;

import android.graphics.Bitmap;

import image.BitmapCallback;

public interface ResultCallback {
    void onBitmapReady(Bitmap bitmap);

    void setCallback(BitmapCallback callback);
}
