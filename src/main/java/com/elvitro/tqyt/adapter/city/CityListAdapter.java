/*
 * Shows each CityBean as HTML-formatted text in the tvCity view, choosing which text to use from
 * spotMode and the item's type.
 */
package com.elvitro.tqyt.adapter.city;

import android.content.Context;
import android.text.Html;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.CityBean;

import java.util.List;

public class CityListAdapter extends CommonAdapter<CityBean> {
    private boolean spotMode;

    public CityListAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CityBean city) {
        // In spot mode, items of type 1002 show their spot text and all other items show their
        // search text; outside spot mode every item shows its city text.
        if(spotMode){
            if(1002 == city.getType()){
                holder.setSpannedText(R.id.tvCity, Html.fromHtml(city.getSpotText()));
            }else{
                holder.setSpannedText(R.id.tvCity, Html.fromHtml(city.getSearchText()));
            }
        }else{
            holder.setSpannedText(R.id.tvCity, Html.fromHtml(city.getCityText()));
        }
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their text until they are
     * bound again.
     */
    public void setSpotMode(boolean spotMode) {
        this.spotMode = spotMode;
    }
}
