/*
 * Shows health-advice rows, each with an icon, a title and a content text taken directly from its
 * AirBean.
 */
package com.elvitro.tqyt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.AirBean;

public class HealthAdapter extends BaseQuickAdapter<AirBean, BaseViewHolder> {

    public HealthAdapter() {
        super(R.layout.item_health);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirBean item) {
        // getIcon must return a drawable resource id, because it is passed straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_photo, item.getIcon());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
