/*
 * Callback interface with a single no-argument method that reports a change.
 */
package com.elvitro.tqyt.Listener;

public interface NotifyListener {
    public void onChanged();
}
