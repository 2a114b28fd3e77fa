/*
 * Binds each AirBean to an item_air row by copying its title, content and state into three text
 * views; the bean's icon is not used here.
 */
package com.elvitro.tqyt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.AirBean;

/**
 * One pollutant of the air page: its name, reading and description.
 */
public class AirAdapter extends BaseQuickAdapter<AirBean, BaseViewHolder> {

    public AirAdapter() {
        super(R.layout.item_air);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_state, item.getState());
    }
}
