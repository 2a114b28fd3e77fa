/*
 * Lets the user add a city to the weather list, either by tapping a name in a location or hot-city
 * header grid or by picking from an alphabetical list loaded from city.json, narrowed by a search
 * box. initView builds the two HeaderBean rows, the adapters, the sticky-letter decoration and the
 * index bar. initData then may start locating and calls loadCities, which fills the shared lists
 * that the adapters, index bar and decoration read. Every tap ends in selectCity, which stores a
 * CityManage, posts two EventBus events and returns to MainActivity. A non-empty "location" intent
 * extra makes the choice mandatory: back is refused and the pick also becomes the saved default
 * city.
 */
package com.elvitro.tqyt.activities.city;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.adapter.city.CityListAdapter;
import com.elvitro.tqyt.adapter.city.CommonAdapter;
import com.elvitro.tqyt.adapter.city.HeaderRecyclerAndFooterWrapperAdapter;
import com.elvitro.tqyt.adapter.city.ViewHolder;
import com.elvitro.tqyt.base.BaseActivity;
import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.Event.CityManagerEvent;
import com.elvitro.tqyt.bean.HeaderBean;
import com.elvitro.tqyt.bean.WeatherManagerEvent;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;
import com.elvitro.tqyt.view.LocationErrorDialog;
import com.elvitro.tqyt.view.city.SuspensionDecoration;
import com.elvitro.tqyt.view.city.widget.IndexBar;

import app.common.CollectionUtils;
import listener.OnItemClickListener;
import data.CityDataManager;
import app.utils.AssetUtils;
import app.utils.ConfigPrefs;
import app.utils.KeyboardUtils;
import app.utils.LocationHelper;
import app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CityListAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    private IndexBar indexBar;
    private TextView sideBarHint;
    /**
     * Header beans first, then every city; the index bar and suspension decoration index into this
     * combined list.
     */
    private List allItems;
    /**
     * Copy of cityList that backs the main list; click positions index into it.
     */
    private List allCities;
    private List headerBeans;
    /**
     * Draws the floating section title over the list; its data offset skips header rows that are
     * not HeaderBeans.
     */
    private com.elvitro.tqyt.view.city.SuspensionDecoration suspensionDecoration;
    private EditText searchEdit;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    private FrameLayout searchContainer;
    private RecyclerView searchRecycler;
    /**
     * Same list instance handed to searchAdapter, so it is cleared and refilled in place on each
     * keystroke.
     */
    private ArrayList searchResults;
    private CityListAdapter searchAdapter;
    /**
     * "location" intent extra; non-empty switches on the mandatory-selection mode used by
     * selectCity and confirmSelection.
     */
    private String location;
    /**
     * Cities parsed from city.json; header taps search it by Chinese name. Null until loadCities
     * runs.
     */
    private List cityList;
    private List cityJsonList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initData() {
        super.initData();
        // Needs initView to have run first: headerBeans.get(0) is the location header, whose first
        // name is the placeholder only when no last address or stored located city was found.
        HeaderBean locationHeader = (HeaderBean) headerBeans.get(0);
        List<String> locationCities = locationHeader.getCityList();
        String stringTag = locationCities.get(0);
        if (stringTag.equals("定位中")) {
            // The callback's own arguments are ignored; on success the header shows the
            // "default_city" preference, read with an empty-string fallback, in place of the
            // placeholder.
            new LocationHelper().startLocation(this, new LocationHelper.LocationCallback() {
                @Override
                public void onSuccess(String province, String city, String street, String address) {
                    HeaderBean locationHeader = (HeaderBean) headerBeans.get(0);
                    locationHeader.getCityList().clear();
                    locationHeader.getCityList().add(ConfigPrefs.getStringConfig(SelectCityListActivity.this, "default_city", ""));
                    // The bean is mutated in place, so this set puts the same object back;
                    // notifyDataSetChanged is what redraws the header.
                    headerBeans.set(0, locationHeader);
                    headerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure() {

                }
            });
        }
        // Runs without waiting for location, so the list appears while locating is still in
        // progress.
        loadCities();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the search adapter is switched to spot mode; the main list keeps its default look.
        searchAdapter.setSpotMode(true);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Position indexes searchResults, which matches what the search adapter is showing
                // after the latest keystroke.
                selectCity((CityBean) searchResults.get(position));
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Position is used directly as an index into allCities.
                selectCity((CityBean) allCities.get(position));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before loadCities has filled allCities, typing changes nothing on screen.
                if (!CollectionUtils.isEmpty(allCities)) {
                    String keyWord = s.toString();

                    // An empty box brings back the header and index container and hides the result
                    // list.
                    if (TextUtils.isEmpty(keyWord)) {
                        searchContainer.setVisibility(View.VISIBLE);
                        searchRecycler.setVisibility(View.GONE);
                        searchResults.clear();
                    } else {
                        searchContainer.setVisibility(View.GONE);
                        searchRecycler.setVisibility(View.VISIBLE);
                        searchResults.clear();
                        // A city matches when the keyword contains one of its names or one of its names contains the keyword
                        for (CityBean cityBean : (List<CityBean>) allCities) {
                            // Matching is case-sensitive String.contains in both directions, so
                            // the keyword "Beijing Chaoyang" matches a city whose English name is
                            // "Beijing", and "Bei" matches it too.
                            boolean cityContainsKeyword = false, keywordContainsCity = false;
                            if (keyWord.contains(cityBean.getCityZh())
                                    || keyWord.contains(cityBean.getLeaderZh())
                                    || keyWord.contains(cityBean.getProvinceZh())
                                    || keyWord.contains(cityBean.getCityEn())
                                    || keyWord.contains(cityBean.getLeaderEn())
                                    || keyWord.contains(cityBean.getProvinceEn()))
                                keywordContainsCity = true;
                            if (cityBean.getCityZh().contains(keyWord)
                                    || cityBean.getLeaderZh().contains(keyWord)
                                    || cityBean.getProvinceZh().contains(keyWord)
                                    || cityBean.getCityEn().contains(keyWord)
                                    || cityBean.getLeaderEn().contains(keyWord)
                                    || cityBean.getProvinceEn().contains(keyWord))
                                cityContainsKeyword = true;
                            // A city is added once even when several of its names match, since the
                            // loop tests it only once.
                            if (keywordContainsCity || cityContainsKeyword) {
                                searchResults.add(cityBean);
                            }
                        }
                    }
                    // Called for both branches, so clearing the box also empties the search
                    // adapter.
                    searchAdapter.setData(searchResults);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The title bar back button follows the same rule as the system back key.
        leftBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, "添加城市", null, null, R.drawable.icon_back_black, 0, null);
        setTitleBackground(R.color.white);
        recyclerView = findViewById(R.id.rv);
        searchEdit = findViewById(R.id.et_search_city);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        searchRecycler = findViewById(R.id.rv_search);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchContainer = findViewById(R.id.fl_city);
        // Read before the header is built, because it decides between the "locating" placeholder
        // and the failure dialog.
        location = getIntent().getStringExtra("location");
        allItems = new ArrayList<>();
        headerBeans = new ArrayList<>();
        searchResults = new ArrayList<>();

        // This local list shadows the cityList field; it holds the single name shown in the
        // location header.
        List<String> cityList = new ArrayList<>();
        // Priority: the address last remembered by WeatherManagerFragment, then the first stored
        // city flagged "isLocation", then a placeholder. With no stored located city and no extra,
        // the placeholder starts locating in initData; with the extra, an error dialog is shown
        // and a failure message replaces the name.
        if (!TextUtils.isEmpty(WeatherManagerFragment.lastAddress)) {
            cityList.add(WeatherManagerFragment.lastAddress);
        } else {
            ArrayList<CityManage> locatedCities = CityDataManager.getInstance().getCitiesByLocation("isLocation");
            if (CollectionUtils.isEmpty(locatedCities)) {
                if (TextUtils.isEmpty(location)) {
                    cityList.add("定位中");
                } else {
                    LocationErrorDialog dialog = new LocationErrorDialog(this);
                    dialog.setContent("定位提示", getString(R.string.auto_location_error_retry));
                    dialog.setButtonText("立即添加");
                    dialog.show();
                    cityList.add("定位失败 请手动选择城市");
                }
            } else {
                cityList.add(locatedCities.get(0).getShowCityName());
            }
        }
        headerBeans.add(new HeaderBean(cityList, "定位城市", "定"));

        // Starts empty; loadCities replaces it with the fixed hot-city names and refreshes header
        // rows 1 and 2.
        ArrayList<String> hotCityList = new ArrayList<>();

        headerBeans.add(new HeaderBean(hotCityList, "热门城市", "热"));

        allItems.addAll(headerBeans);

        // allCities is still null here; loadCities later supplies the list through setData.
        cityAdapter = new CityListAdapter(this, R.layout.item_selected_city, allCities);
        searchAdapter = new CityListAdapter(this, R.layout.item_selected_city, searchResults);
        searchRecycler.setAdapter(searchAdapter);

        // The wrapper places the HeaderBean rows above the city list and binds each as a
        // three-column grid of names.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(cityAdapter) {
            @Override
            protected void bindHeader(ViewHolder holder, int position, int layoutId, Object data) {
                if (layoutId == R.layout.item_selected_city_header) {
                    HeaderBean headerBean = (HeaderBean) data;
                    RecyclerView rvCity = (RecyclerView) holder.getView(R.id.rvCity);
                    // This local adapter shadows the cityAdapter field; one is created on every
                    // bind of a header row.
                    CommonAdapter<String> cityAdapter = new CommonAdapter<String>(SelectCityListActivity.this.context, R.layout.item_selected_city_header_item, headerBean.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, String cityName) {
                            bindItem(holder, cityName);
                        }

                        public void bindItem(ViewHolder holder, final String cityName) {
                            holder.setText(R.id.tvName, cityName);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("cityBeanList", new Gson().toJson(cityJsonList));
                                    // Header names are matched to cities by Chinese name. A name
                                    // with no match in city.json, such as the placeholder, does
                                    // nothing when tapped; the first match is taken.
                                    for (CityBean cityBean : (List<CityBean>) SelectCityListActivity.this.cityList) {
                                        if (cityBean.getCityZh().equals(cityName)) {
                                            selectCity(cityBean);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    };
                    rvCity.setAdapter(cityAdapter);
                    rvCity.setLayoutManager(new GridLayoutManager(SelectCityListActivity.this.context, 3));
                }
            }
        };

        // Header keys 1 and 2 correspond to the positions refreshed by notifyItemRangeChanged(1,
        // 2) in loadCities.
        headerAdapter.setHeader(1, R.layout.item_selected_city_header, headerBeans.get(0));
        headerAdapter.setHeader(2, R.layout.item_selected_city_header, headerBeans.get(1));

        recyclerView.setAdapter(headerAdapter);

        // The floating title is 40dp tall with 14sp text, both converted to pixels with the
        // current display metrics.
        suspensionDecoration = new com.elvitro.tqyt.view.city.SuspensionDecoration(this, allItems).setHeaderHeight(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics())).
                setBackgroundColor(0xFFEFEFEF).setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setTextColor(context.getResources().getColor(R.color.c333333)).
                setDataOffset(headerAdapter.getHeaderCount() - headerBeans.size());

        recyclerView.addItemDecoration(suspensionDecoration);

        sideBarHint = findViewById(R.id.tvSideBarHint);

        indexBar = findViewById(R.id.indexBar);
        // Given the same offset as the decoration, so a letter tap scrolls to the right row
        // despite the extra header rows.
        indexBar.setOverlayView(sideBarHint).setNeedRealIndex(true).setLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headerBeans.size());
    }

    private void loadCities() {
        // Reads the whole asset synchronously on the calling thread and parses it with Gson into
        // CityBean objects.
        cityList = new ArrayList<>();
        cityJsonList = new ArrayList<>();
        Gson gson = new Gson();
        TypeToken<List<CityBean>> token = new TypeToken<List<CityBean>>() {
        };
        cityJsonList = gson.fromJson(AssetUtils.readAsset(this, "city.json"), token.getType());
        cityList.addAll(cityJsonList);
        allCities = new ArrayList();
        allCities.addAll(cityList);
        // The index bar's data helper gets only the cities, while setSourceData below gets headers
        // plus cities.
        indexBar.getDataHelper().setData(allCities);
        cityAdapter.setData(allCities);
        headerAdapter.notifyDataSetChanged();

        // Appended after the two header beans added in initView, keeping the header-first order
        // the decoration expects.
        allItems.addAll(allCities);

        HeaderBean hotHeader = (HeaderBean) headerBeans.get(1);
        List<String> hotCityList = new ArrayList<>();
        hotCityList.add("北京");
        hotCityList.add("深圳");
        hotCityList.add("上海");
        hotCityList.add("西安");
        hotCityList.add("广州");
        hotCityList.add("长沙");
        hotCityList.add("东莞");
        hotCityList.add("成都");
        hotCityList.add("武汉");
        // Mutates the bean already registered as header 2, so no new setHeader call is needed.
        hotHeader.setCityList(hotCityList);
        headerAdapter.notifyItemRangeChanged(1, 2);
        indexBar.setSourceData(allItems).invalidate();
        // Both the index bar and the decoration receive the combined list only after it holds
        // every city.
        suspensionDecoration.setData(allItems);
    }

    private void selectCity(CityBean cityBean) {
        // Taps on the "locating" placeholder are ignored.
        if ("定位中".equals(cityBean.getCityZh())) return;
        // Both checks run only when WeatherManagerFragment already holds cities: at six or more it
        // refuses, and a stored city with the same Chinese name is refused as a duplicate. With an
        // empty list the city is added unchecked.
        if (!CollectionUtils.isEmpty(WeatherManagerFragment.cityList)) {
            if (WeatherManagerFragment.cityList.size() >= 6) {
                ToastUtil.showSystemToast(context, "最多添加6个城市");
                return;
            }

            int count = CityDataManager.getInstance().countByCityName(cityBean.getCityZh());
            if (count > 0) {
                ToastUtil.showSystemToast(context, "您已经添加当前城市");
                return;
            }
        }

        CityManage cityManage = new CityManage();
        cityManage.setShowCityName(cityBean.getCityZh());
        // Stored as "lat:lon", e.g. latitude 39.9 and longitude 116.4 give "39.9:116.4".
        cityManage.setLocationLatLng(cityBean.getLat() + ":" + cityBean.getLon());
        cityManage.setCityName(cityBean.getCityZh());
        cityManage.setProvinces(cityBean.getProvinceZh());
        // In mandatory mode the city takes the location value and is also written to preferences
        // as the default city; the code key is filled with the Chinese city name.
        if (!TextUtils.isEmpty(location)) {
            cityManage.setLocation(location);
            ConfigPrefs.putStringConfig(this, "default_city_name", cityManage.getCityName());
            ConfigPrefs.putStringConfig(this, "default_city", cityManage.getShowCityName());
            ConfigPrefs.putStringConfig(this, "default_city_code", cityManage.getCityName());
            ConfigPrefs.putStringConfig(this, "default_provinces", cityManage.getProvinces());
            ConfigPrefs.putStringConfig(this, "longitude_latitude", cityManage.getLocationLatLng());
        } else {
            cityManage.setLocation("noLocation");
        }
        // The record is inserted before the events are posted, so listeners reloading from
        // CityDataManager see the new city.
        CityDataManager.getInstance().insertCity(cityManage);
        EventBus.getDefault().post(new CityManagerEvent());
        EventBus.getDefault().post(new WeatherManagerEvent());
        KeyboardUtils.hideKeyboard(SelectCityListActivity.this, searchEdit);
        // Starts MainActivity and finishes this screen, rather than returning a result to the
        // caller.
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back cannot leave while a selection is
        // mandatory.
        confirmSelection();
    }

    private void confirmSelection() {
        // While the location extra is set, leaving is refused with a toast asking for at least one
        // city; selectCity is then the only way out.
        if (!TextUtils.isEmpty(location)) {
            ToastUtil.showSystemToast(this, "至少选择一个城市");
            return;
        }
        KeyboardUtils.hideKeyboard(SelectCityListActivity.this, searchEdit);
        finish();
    }

}
