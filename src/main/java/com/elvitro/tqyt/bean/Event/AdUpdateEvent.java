/*
 * Event object that carries one MyAdBean and hands it back through getZhishu().
 */
package com.elvitro.tqyt.bean.Event;

import com.elvitro.tqyt.bean.MyAdBean;

public class AdUpdateEvent {
    MyAdBean adBean;

    public AdUpdateEvent(MyAdBean myAdBean) {
        adBean = myAdBean;
    }

    public MyAdBean getZhishu() {
        return adBean;
    }
}
