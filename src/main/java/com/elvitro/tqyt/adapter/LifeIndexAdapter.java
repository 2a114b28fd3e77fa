/*
 * Shows the life-index grid, taking each cell's icon and title from WeatherLifeIndex's static
 * arrays by the cell's position.
 */
package com.elvitro.tqyt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.WeatherLifeIndex;

public class LifeIndexAdapter extends BaseQuickAdapter<WeatherLifeIndex, BaseViewHolder> {

    public LifeIndexAdapter() {
        super(R.layout.item_life_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherLifeIndex item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_title = helper.getView(R.id.tv_title);
        // The icon and title come from the static arrays at the layout position, not from the
        // item. Cell n therefore always shows entry n, and the list must not have more items than
        // the arrays have entries.
        iv_photo.setImageResource(WeatherLifeIndex.indexIcon[helper.getLayoutPosition()]);
        tv_title.setText(WeatherLifeIndex.indexTitle[helper.getLayoutPosition()]);

    }
}
