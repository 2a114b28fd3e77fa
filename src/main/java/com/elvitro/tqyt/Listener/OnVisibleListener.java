/*
 * Single-method callback with no arguments and no return value.
 */
package com.elvitro.tqyt.Listener;

public interface OnVisibleListener {
    /**
     * 用于检测页面展示
     */
    void onVisible();
}
