/*
 * Binds each stored CityManage to a row with its name, temperature and weather icon, placed inside
 * an RvSlideLayout that can slide open to show a delete button. CityManagerActivity turns on edit
 * mode, which shows a delete icon on every row and turns sliding off. Both delete controls call
 * deleteItem, which removes the city from CityDataManager and from the list, then records its name
 * in deletedCityNames and sets the flag the activity reads on exit. openedSlideLayout holds the
 * slide that is open, so a row tap or edit mode can close it.
 */
package com.elvitro.tqyt.activities.city;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.view.RvSlideLayout;

import java.util.ArrayList;

import data.CityDataManager;

import app.weather.WeatherUtils;

import app.utils.LogUtil;

/**
 * 城市管理
 */
public class CityManagerAdapter extends BaseQuickAdapter<CityManage, BaseViewHolder> {
    private boolean editMode;
    /**
     * Set from outside through setOpenedSlideLayout; closeOpenedSlide and row taps clear it after
     * closing.
     */
    protected RvSlideLayout openedSlideLayout;
    protected RvSlideLayout currentSlideLayout;
    private ArrayList pendingCities = new ArrayList<>();
    /**
     * Keys run 0, 1, 2 in the order of deletion, and the activity passes this map on in its
     * WeatherManagerEvent.
     */
    public SparseArray deletedCityNames = new SparseArray<>();

    /**
     * Set at the start of every delete, so it stays true even if that delete then throws.
     */
    private boolean hasDeleted = false;
    public CityManagerAdapter() {
        super(R.layout.adapter_city_manager);
    }

    public void closeOpenedSlide() {
        if (openedSlideLayout != null && openedSlideLayout.isOpen()) {
            this.openedSlideLayout.close();
            this.openedSlideLayout = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CityManage cityManage) {
        ImageView imageView = holder.getView(R.id.iv_delete);
        TextView cityNameView = holder.getView(R.id.tv_city);
        TextView temperatureView = holder.getView(R.id.tv_temperature);
        ImageView weatherIcon = holder.getView(R.id.iv_weather);
        RvSlideLayout slideLayout = holder.getView(R.id.slidlayout);
        FrameLayout itemLayout = holder.getView(R.id.fl_item);
        Button deleteButton = holder.getView(R.id.btn_dele);
        // Rows are recycled, so each bind resets the slide to closed.
        slideLayout.setOffset(0.0F);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpenedSlide();
                deleteItem(holder);
            }
        });

        cityNameView.setText(cityManage.getShowCityName());
        // Temperature text and icon are set only when their values are present.
        if (cityManage.getTempHigh() != null) {
            temperatureView.setText(cityManage.getTempHigh() + "/" + cityManage.getTempLow() + WeatherDataBean.getTemSymbol());
        }
        if (cityManage.getWeatherImage() != null) {
            int weatherIconId = app.utils.WeatherUtils.getWeatherIcon(cityManage.getWeatherImage(), WeatherUtils.isNightTime());
            weatherIcon.setImageResource(weatherIconId);
        }

        if (editMode) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The listener is attached even while the icon is GONE, but a GONE view cannot be tapped,
        // so deletion this way only works in edit mode.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(holder);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode, a row tap only closes an open slide and does nothing else.
                if (!editMode) {
                    if (openedSlideLayout != null && openedSlideLayout.isOpen()) {
                        openedSlideLayout.close();
                        openedSlideLayout = null;
                        return;
                    }
                }
            }
        });

        // In edit mode sliding is turned off and any open slide is closed, so the delete icon is
        // the only way to remove a row.
        if (editMode) {
            slideLayout.setScroll(false);
            if (openedSlideLayout != null && openedSlideLayout.isOpen()) {
                openedSlideLayout.close();
                openedSlideLayout = null;
            }
        } else {
            slideLayout.setScroll(true);
        }
    }

    /**
     * The position is read from the holder at tap time, and storage is updated before the
     * in-memory list. For example, deleting two rows one after the other stores their names at
     * keys 0 and 1. An exception from any step is caught and dropped.
     */
    private void deleteItem(BaseViewHolder holder) {
        try {
            hasDeleted = true;
            CityManage cityManage = getItem(holder.getLayoutPosition());
            deletedCityNames.put(deletedCityNames.size(), cityManage.getCityName());
            LogUtil.logInfo("CityManage", new Gson().toJson(cityManage));
            CityDataManager.getInstance().deleteCity(cityManage);
            getData().remove(holder.getLayoutPosition());
            // A full rebind refreshes every row after the removal.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public RvSlideLayout getCurrentSlideLayout() {
        return currentSlideLayout;
    }

    public void setOpenedSlideLayout(RvSlideLayout slideLayout) {
        openedSlideLayout = slideLayout;
    }

    public boolean isDataDeleted() {
        return hasDeleted;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setCurrentSlideLayout(RvSlideLayout currentSlideLayout) {
        this.currentSlideLayout = currentSlideLayout;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row, so each row's delete-icon visibility and scroll flag follow the new
        // mode.
        notifyDataSetChanged();
    }
}
