/*
 * Shows a ranked city list. The rank number is the layout position plus one, and the row
 * backgrounds alternate. In rank mode 0 the value cell shows the formatted AQI, styled by
 * WeatherUtils, in white text. City and province are set only when they are not null.
 */
package com.elvitro.tqyt.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.RankingBean;

import app.common.CollectionUtils;

import app.weather.WeatherUtils;

public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    /**
     * Defaults to 0, which is the only mode in which the value cell is filled.
     */
    private int rankMode;

    public RankingAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean item) {
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        TextView tv_city = helper.getView(R.id.tv_city);
        TextView tv_province = helper.getView(R.id.tv_province);
        TextView tv_num = helper.getView(R.id.tv_num);
        RelativeLayout ll_item = helper.getView(R.id.ll_item);

        if (item.getCity() != null) {
            tv_city.setText(item.getCity());
        }

        if (item.getProvince() != null) {
            tv_province.setText(item.getProvince());
        }

         // Ranks are 1-based. For example, layout position 0 becomes rank 1, which is odd and so
         // gets the gray background, and position 1 becomes rank 2 with a white background.
         int position = helper.getLayoutPosition()+1;
        if(position%2 != 0){
            ll_item.setBackgroundResource(R.color.gray_background_color);
        }else{
            ll_item.setBackgroundResource(R.color.white);
        }

        tv_ranking.setText(position+"");
        // In other modes tv_num is left untouched, so it keeps whatever the layout or an earlier
        // bind left there.
        if(rankMode==0){
            tv_num.setTextColor(Color.parseColor("#ffffff"));
            WeatherUtils.setAirStateWithValue(tv_num, CollectionUtils.formatAqi(item.getAqi()));
        }
    }

    /**
     * Does not notify the adapter, so the new mode applies only to rows bound after this call.
     */
    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }
}
