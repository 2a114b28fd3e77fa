/*
 * Shows life-service entries, each as an icon and a title read from its LifeServiceBean.
 */
package com.elvitro.tqyt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.LifeServiceBean;

public class LifeServiceAdapter extends BaseQuickAdapter<LifeServiceBean, BaseViewHolder> {

    public LifeServiceAdapter() {
        super(R.layout.item_life_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeServiceBean item) {

        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_title = helper.getView(R.id.tv_title);

         // getIcon must be a drawable resource id, because it is passed to setImageResource.
         iv_photo.setImageResource(item.getIcon());
         tv_title.setText(item.getTitle());

    }

}
