/*
 * One hour's time, temperature and wind, a resource id that defaults to -1, and drawing geometry.
 */
package com.elvitro.tqyt.bean;

import android.graphics.Point;
import android.graphics.Rect;

public class HourItem {
    public String time;
    public int temperature;
    public double windy;
    public int res = -1;

    public Point tempPoint;
    public Rect windyBoxRect;
}
