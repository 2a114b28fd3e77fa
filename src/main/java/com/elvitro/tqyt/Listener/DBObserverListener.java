/*
 * Single-method callback, taking no arguments, that signals that stored data has changed.
 */
package com.elvitro.tqyt.Listener;

/**
 * 数据改变观察者
 */

public interface DBObserverListener {
    void onDBDataChanged();
}
