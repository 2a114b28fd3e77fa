/*
 * Binds each AirPollutant level to one item_air_hint row, showing its icon tinted in the level
 * colour, its level name and its unit range text.
 */
package com.elvitro.tqyt.activities.air;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;

import air.quality.AirPollutant;

public class AirHintAdapter extends BaseQuickAdapter<AirPollutant, BaseViewHolder> {

    public AirHintAdapter() {
        super(R.layout.item_air_hint);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirPollutant bean) {
        TextView levelText =  helper.getView(R.id.tv_level);
        ImageView photoImage = helper.getView(R.id.iv_photo);
        TextView unitText = helper.getView(R.id.tv_unit);
        // bean.getColor() is a color resource id resolved through resources here. The filter is
        // set before the image and applies to whichever drawable is shown.
        photoImage.setColorFilter(mContext.getResources().getColor(bean.getColor()));
        photoImage.setImageResource(bean.getIcon());
        levelText.setText(bean.getLevelName());
        unitText.setText(bean.getUnit());

    }
}
