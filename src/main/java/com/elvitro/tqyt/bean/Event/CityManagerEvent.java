/*
 * Event object carrying an integer type code, settable after construction, and an app-wallpaper
 * flag that is fixed by the constructor and false when none is given.
 */
package com.elvitro.tqyt.bean.Event;

public class CityManagerEvent {
    private boolean mIsAppWallpaper = false;

    /**
     * Type code a listener can compare with getType(); nothing here assigns it, so type is 0 until
     * setType is called.
     */
    public final static int MANAGER_CITY = 1000;

    /**
     * 事件类型判断
     */
    private int type;

    public CityManagerEvent() {
    }

    public CityManagerEvent(boolean isAppWallpaper) {
        mIsAppWallpaper = isAppWallpaper;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    public boolean isAppWallpaper() {
        return mIsAppWallpaper;
    }
}
