package com.elvitro.tqyt.bean;

/**
 * weather style change: curve or not
 */
public class CurveWeaStyleEvent {

    /**
     * true selects the curve style.
     */
    public boolean isCurve;

    public CurveWeaStyleEvent(boolean isCurve){
        this.isCurve = isCurve;
    }

}
