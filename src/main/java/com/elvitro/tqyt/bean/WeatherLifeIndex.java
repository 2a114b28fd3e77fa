package com.elvitro.tqyt.bean;

import com.elvitro.tqyt.R;

import java.io.Serializable;

/**
 * One life index of a day: its title, level and advice. The grid shows the indices in the order
 * of indexTitle, each with the icon at the same place of indexIcon.
 */
public class WeatherLifeIndex implements Serializable {
    public static final String[] indexTitle = {"紫外线", "减肥", "血糖", "穿衣", "洗车", "空气污染扩散"};
    public static final int[] indexIcon = {R.mipmap.icon_ziwaixian1, R.mipmap.icon_jianfei1, R.mipmap.icon_xuetang1,
            R.mipmap.icon_chuanyi1, R.mipmap.icon_xiche1, R.mipmap.icon_wuran1};

    private String title;
    private String level;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }
}
