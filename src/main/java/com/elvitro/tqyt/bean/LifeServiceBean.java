package com.elvitro.tqyt.bean;

import com.elvitro.tqyt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A life service of the weather page: its title, icon and the page the browser opens.
 */
public class LifeServiceBean {
    private String title;
    private int icon;
    private String url;

    public LifeServiceBean() {
    }

    private LifeServiceBean(String title, int icon, String url) {
        this.title = title;
        this.icon = icon;
        this.url = url;
    }

    /**
     * The app's services, in the order of the grid; the third is the feedback page.
     */
    public List<LifeServiceBean> getList() {
        List<LifeServiceBean> list = new ArrayList<>();
        list.add(new LifeServiceBean("出行", R.drawable.yt_cion_chuxing, "https://www.12306.cn/"));
        list.add(new LifeServiceBean("气象预警", R.drawable.icon_service, "http://www.nmc.cn/publish/alarm.html"));
        list.add(new LifeServiceBean("意见反馈", R.drawable.icon_customer_service, "file:///android_asset/feedback.html"));
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
