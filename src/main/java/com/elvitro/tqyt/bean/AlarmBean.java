package com.elvitro.tqyt.bean;

import java.io.Serializable;

/**
 * One weather warning: its kind (暴雨...), colour level (蓝色...) and text.
 */
public class AlarmBean implements Serializable {
    private String alarm_type;
    private String alarm_level;
    private String alarm_content;

    public String getAlarm_type() {
        return alarm_type;
    }

    public String getAlarm_level() {
        return alarm_level;
    }

    public String getAlarm_content() {
        return alarm_content;
    }
}
