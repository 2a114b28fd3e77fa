/*
 * Lets the user pick a city or scenic spot from hot-city, spot and province grids or from a text
 * search, and saves the choice as a CityManage row through CityDataManager. It can also take a
 * device location fix and write it into the single row tagged "isLocation". When started with a
 * "location" extra, a pick also becomes the default city in ConfigPrefs, and leaving without a
 * pick is blocked. Otherwise a pick posts CityManagerEvent and WeatherManagerEvent over EventBus.
 * After any save it opens MainActivity and finishes. onCreate must run initData before
 * initListeners, because initData creates the search adapter that initListeners attaches its click
 * handler to.
 */
package com.elvitro.tqyt.activities.city;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.adapter.city.CityListAdapter;
import com.elvitro.tqyt.adapter.city.CommonAdapter;
import com.elvitro.tqyt.adapter.city.ViewHolder;
import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.Event.CityManagerEvent;
import com.elvitro.tqyt.bean.Event.UpdateLocationCity;
import com.elvitro.tqyt.bean.WeatherManagerEvent;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;
import com.elvitro.tqyt.view.LoadingDialog;
import com.elvitro.tqyt.view.LocationPermissionDialog;
import com.elvitro.tqyt.view.LocationErrorDialog;

import app.common.CollectionUtils;
import data.CityDataManager;
import listener.OnItemClickListener;
import app.utils.WeatherUtils;
import app.utils.ConfigPrefs;
import app.utils.KeyboardUtils;
import app.utils.LocationHelper;
import app.utils.LogUtil;
import app.utils.StatusBarUtil;
import app.utils.ToastUtil;
import app.weather.PermissionHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class AddCityActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Names matched exactly against each city's Chinese name to fill the hot-city grid.
     */
    private String[] hotCityNames = new String[]{"北京", "上海", "西安", "长沙", "成都", "武汉", "广州", "深圳", "杭州"};
    private EditText searchEditText;
    private TextView cancelText;
    private RecyclerView cityRecycler;
    private RecyclerView provinceRecycler;
    private FrameLayout cityLayout;
    private RecyclerView searchRecycler;
    private RelativeLayout emptyLayout;
    private RecyclerView spotRecycler;
    private ImageView emptyImage;
    private ImageView clearSearchButton;

    /**
     * Raw lists that hold CityBean items; callers cast on each read.
     */
    private List allCities;
    private List hotCities;
    private List provinces;
    private List spots;
    private CityListAdapter searchAdapter;
    /**
     * Shared by the search adapter and its click handler, so a clicked position indexes straight
     * into this list.
     */
    private ArrayList searchResults;
    /**
     * Value of the "location" intent extra. When it is non-empty, back and cancel are blocked, and
     * addCity writes default-city prefs instead of posting events.
     */
    private String location;
    private boolean showError = true;
    private boolean searchActive;
    private PermissionHelper permissionHelper;

    LocationHelper locationHelper;

    LocationPermissionDialog permissionDialog;

    LoadingDialog loadingDialog;

    LocationErrorDialog locationErrorDialog;

    private LinearLayout locationLayout;

    /**
     * Any CityManagerEvent closes this screen, including the one addCity posts itself while still
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityManagerEvent(CityManagerEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finishSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);

        searchEditText = findViewById(R.id.et_search_city);
        cancelText = findViewById(R.id.tv_cancel);
        cityRecycler = findViewById(R.id.rv_city);
        provinceRecycler = findViewById(R.id.rv_province);
        cityLayout = findViewById(R.id.fl_city);
        searchRecycler = findViewById(R.id.rv_search);
        emptyLayout = findViewById(R.id.rl_empty);
        spotRecycler = findViewById(R.id.rv_spot);
        emptyImage = findViewById(R.id.iv_empty);
        clearSearchButton = findViewById(R.id.iv_search_delete);
        locationLayout = findViewById(R.id.ll_location);
        // Order matters: initData builds searchAdapter, and initListeners would get null on it if
        // this call came second.
        initData();
        initListeners();
    }

    private void initListeners() {
        // Built once per activity, so its handled flag makes the location start run at most once
        // per screen.
        permissionHelper = new PermissionHelper();

        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startLocation();
            }
        });

        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation dialog is shown only while permissions are missing, and the
                // system request is made on every click either way.
                if(!permissionHelper.hasPermissions(AddCityActivity.this,PermissionHelper.PERMISSIONS)){
                    if(permissionDialog == null){
                        permissionDialog = new LocationPermissionDialog(AddCityActivity.this,"定位权限说明，获取天气预报数据，需要授权定位权限，若您不进行授权，我们将无法提供精准定位下的天气服务。");
                    }
                    permissionDialog.show();
                }

                permissionHelper.requestPermissions(AddCityActivity.this,"获取天气预报数据，需要授权定位权限，是否同意授权？", PermissionHelper.PERMISSIONS);
            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the filter on every keystroke against the full city list; there is no
                // debounce.
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also hides the empty view when filterCities returned early because
                // allCities was empty.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelection();
            }
        });

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // isFastClick guards against a double tap inserting the same city twice.
                if (!WeatherUtils.isFastClick()) {
                    addCity((CityBean) searchResults.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initData() {
        StatusBarUtil.setStatusBarStyle(this, true);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        searchResults = new ArrayList<>();
        location = getIntent().getStringExtra("location");
        showError = getIntent().getBooleanExtra("isShowError", true);
        // Shows the prompt with the "add now" button text when the caller passed a location and
        // did not turn errors off with "isShowError".
        if (!TextUtils.isEmpty(location) && showError) {
            showLocationError("立即添加");
        }

        //获取已经添加的城市列表
        ArrayList<CityManage> cityManageList = CityDataManager.getInstance().getCityList();
        LogUtil.logInfo("mCityManageList", new Gson().toJson(cityManageList));
        allCities = CityDataManager.getInstance().loadCities(this);
        spots = CityDataManager.getInstance().loadSpots(this);

        //补充cityCode
        for (int i = 0; i < cityManageList.size(); i++) {
            CityManage item = cityManageList.get(i);
            if (item.getType() == 1001) {
                item.setCityCode(item.getCityName());
                item.setSpot("");
                item.save();
            }
        }

        //按省份去重，并挑出热门城市
        LinkedHashMap<String, CityBean> provinceMap = new LinkedHashMap<>();
        LinkedHashMap<String, CityBean> hotCityMap = new LinkedHashMap<>();
        // Every loaded city is stamped type 1001, so addCity treats anything from this list as a
        // city rather than a spot.
        for (int i = 0; i < allCities.size(); i++) {
            CityBean item = (CityBean) allCities.get(i);
            item.setType(1001);
            for (String hotCityName : hotCityNames) {
                if (item.getCityZh().equals(hotCityName)) {
                    hotCityMap.put(item.getCityZh(), item);
                }
            }

            // LinkedHashMap keeps each province in the order it first appeared, but a repeat put
            // replaces the value, so the entry kept is the last city seen for that province.
            provinceMap.put(item.getProvinceZh(), item);
        }

        // Hot cities follow the order of allCities, not of hotCityNames, and a duplicate Chinese
        // name keeps its last match.
        hotCities = new ArrayList(hotCityMap.values());
        provinces = new ArrayList(provinceMap.values());
        for (int i = 0; i < provinces.size(); i++) {
            CityBean item = (CityBean) provinces.get(i);
            String provinceZh = item.getProvinceZh();
            // Only the six listed province names get a step count of 1; every other province keeps
            // its existing value.
            switch (provinceZh) {
                case "上海":
                case "北京":
                case "天津":
                    item.setStepCount(1);
                    break;
                case "重庆":
                    item.setStepCount(1);
                    break;
                case "香港":
                    item.setStepCount(1);
                    break;
                case "澳门":
                    item.setStepCount(1);
                    break;
                default:
                    break;
            }
        }

        //获取已添加的城市列表，标记已经添加的热门城市
        for (int i = 0; i < hotCities.size(); i++) {
            CityBean item = (CityBean) hotCities.get(i);
            item.setAdd(false);
            for (int j = 0; j < cityManageList.size(); j++) {
                CityManage cityManage = cityManageList.get(j);
                if (cityManage.getType() == 1001 && item.getCityZh().equals(cityManage.getCityName())) {
                    item.setAdd(true);
                }
            }
        }

        //获取已添加的城市列表，标记已经添加的景区
        for (int i = 0; i < spots.size(); i++) {
            CityBean item = (CityBean) spots.get(i);
            item.setType(1002);
            item.setCityZh(item.getCity());
            item.setProvinceZh(item.getProvince());
            item.setLon(item.getLng());
            item.setAdd(false);
            for (int j = 0; j < cityManageList.size(); j++) {
                CityManage cityManage = cityManageList.get(j);
                // Spot matching compares spot names only, and only against saved rows of type
                // 1002.
                if (cityManage.getType() == 1002 && item.getSpot().equals(cityManage.getSpot())) {
                    item.setAdd(true);
                }
            }
        }

        searchAdapter = new CityListAdapter(this, R.layout.item_selected_city, searchResults);
        searchAdapter.setSpotMode(true);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(searchAdapter);

        // Hot-city cells use the theme colour and the "added" background when isAdd is set;
        // tapping a cell goes through addCity, which rejects items already marked added.
        CommonAdapter<CityBean> adapter = new CommonAdapter<CityBean>(this, R.layout.item_selected_city_header_item, hotCities) {
            @Override
            public void convert(ViewHolder holder, CityBean item) {
                bindItem(holder, item);
            }

            public void bindItem(ViewHolder holder, CityBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getCityZh());

                if (item.isAdd()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_theme));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_add_bg);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.c333333));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_header_bg);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addCity(item);
                    }
                });
            }
        };
        cityRecycler.setAdapter(adapter);
        cityRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // Same cell binding as the hot grid, but labelled with the spot name instead of the city
        // name.
        spotRecycler.setAdapter(new CommonAdapter<CityBean>(this, R.layout.item_selected_city_header_item, spots) {
            @Override
            public void convert(ViewHolder holder, CityBean item) {
                bindItem(holder, item);
            }

            public void bindItem(ViewHolder holder, CityBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getSpot());

                if (item.isAdd()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_theme));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_add_bg);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.c333333));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_header_bg);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addCity(item);
                    }
                });
            }
        });
        spotRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // A province cell does not add anything itself; it opens ChooseCityActivity with the
        // representative bean (selectedCity set true) and forwards the location extra.
        provinceRecycler.setAdapter(new CommonAdapter<CityBean>(this, R.layout.item_selected_city_header_item, provinces) {
            @Override
            public void convert(ViewHolder holder, CityBean item) {
                bindItem(holder, item);
            }

            public void bindItem(ViewHolder holder, CityBean item) {
                holder.setText(R.id.tvName, item.getProvinceZh());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AddCityActivity.this, ChooseCityActivity.class);
                        item.setSelectedCity(true);
                        intent.putExtra("BEAN_DATA", item);
                        intent.putExtra("location", location);
                        startActivity(intent);
                    }
                });
            }
        });
        provinceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Shows a loading dialog until the location helper reports either success or failure; both
     * paths stop the location client and dismiss the dialog.
     */
    private void startLocation(){
        showLoading();
        locationHelper = new LocationHelper();
        locationHelper.startLocation(AddCityActivity.this, new LocationHelper.LocationCallback() {
            @Override
            public void onFailure() {
                dismissLoading();
                locationHelper.getLocationClient().stopLocation();
                showLocationError("确定");
            }

            @Override
            public void onSuccess(String city, String district, String latLng, String address) {
                locationHelper.getLocationClient().stopLocation();

                dismissLoading();

                // Shared through a static field, so WeatherManagerFragment reads the district from
                // here rather than from the saved row.
                WeatherManagerFragment.locationDistrict = district;

                // Name, display name and province come from the default-city prefs that addCity
                // writes when a location extra is present. From the fix only latLng and district
                // are applied.
                String defaultProvinces = ConfigPrefs.getStringConfig(AddCityActivity.this,"default_provinces","");

                String defaultCityName = ConfigPrefs.getStringConfig(AddCityActivity.this,"default_city_name","");

                String defaultCity = ConfigPrefs.getStringConfig(AddCityActivity.this,"default_city","");

                CityManage locationCity;
                boolean isAdd = false;
                // Reuses the first row tagged "isLocation" if one exists; otherwise it inserts a
                // new one, which keeps a single location row.
                ArrayList<CityManage> locationCities = CityDataManager.getInstance().getCitiesByLocation("isLocation");
                if(!CollectionUtils.isEmpty(locationCities)){
                    locationCity = locationCities.get(0);
                }else{
                    locationCity = new CityManage();
                    isAdd = true;
                }
                locationCity.setShowCityName(defaultCity);
                locationCity.setLocationLatLng(latLng);
                locationCity.setCityName(defaultCityName);
                locationCity.setProvinces(defaultProvinces);
                locationCity.setStreet(district);
                locationCity.setType(1001);
                locationCity.setLocation("isLocation");
                if(isAdd){
                    CityDataManager.getInstance().insertCity(locationCity);
                }else{
                    CityDataManager.getInstance().updateCity(locationCity);
                }
                // Subscribers receive the same CityManage instance that was just saved.
                EventBus.getDefault().post(new UpdateLocationCity(locationCity));
                startActivity(new Intent(AddCityActivity.this, MainActivity.class));
                finish();
            }
        });
    }
    /**
     * Shared by back press and the cancel text. While a location extra is present, the user gets a
     * toast and stays on the screen until a city is added.
     */
    private void finishSelection() {
        if (!TextUtils.isEmpty(location)) {
            ToastUtil.showSystemToast(this, "至少选择一个城市");
            return;
        }
        KeyboardUtils.hideKeyboard(this, searchEditText);
        finish();
    }

    private void addCity(CityBean item) {
        // isAdd is set only for hot cities and spots in initData; search results are caught by the
        // count checks further down.
        if (item.isAdd()) {
            ToastUtil.showSystemToast(this, "您已经添加当前城市");
            return;
        }

        // The 5-item cap and the duplicate checks run only when WeatherManagerFragment.cityList is
        // non-empty. With an empty list, the item is inserted without them.
        if (!CollectionUtils.isEmpty(WeatherManagerFragment.cityList)) {
            // The count includes every saved row, so cities and spots share one limit of 5.
            if (CityDataManager.getInstance().getCityList().size() >= 5) {
                ToastUtil.showSystemToast(this, "最多添加5个城市或景区");
                return;
            }

            if (item.getType() == 1001) {
                //当前城市已经添加
                if (CityDataManager.getInstance().countByCityName(item.getCityZh()) > 0) {
                    ToastUtil.showSystemToast(this, "您已经添加当前城市");
                    return;
                }
            } else {
                //当前景区已经添加
                if (CityDataManager.getInstance().countBySpot(item.getSpot()) > 0) {
                    ToastUtil.showSystemToast(this, "您已经添加当前景区");
                    return;
                }
            }
        }

        CityManage city = new CityManage();
        // Spots show their spot name and cities show their Chinese name; the coordinates are
        // stored as "lat:lon", for example "34.3:108.9".
        city.setShowCityName(1002 == item.getType() ? item.getSpot() : item.getCityZh());
        city.setLocationLatLng(item.getLat() + ":" + item.getLon());
        city.setCityName(item.getCityZh());
        city.setProvinces(item.getProvinceZh());
        city.setType(item.getType());
        city.setLng(item.getLon());
        city.setSpot(item.getSpot());
        city.setLat(item.getLat());
        city.setCode(item.getCode());
        // With a location extra, the pick becomes the default city; default_city_code gets the
        // city name, the same as default_city_name. The + "" turns a null into the text "null"
        // instead of failing.
        if (!TextUtils.isEmpty(location)) {
            city.setLocation(location);
            ConfigPrefs.putStringConfig(this, "default_city_name", city.getCityName() + "");
            ConfigPrefs.putStringConfig(this, "default_city", city.getShowCityName() + "");
            ConfigPrefs.putStringConfig(this, "default_city_code", city.getCityName() + "");
            ConfigPrefs.putStringConfig(this, "default_provinces", city.getProvinces() + "");
            ConfigPrefs.putStringConfig(this, "longitude_latitude", city.getLocationLatLng() + "");
        } else {
            city.setLocation("noLocation");
        }

        CityDataManager.getInstance().insertCity(city);
        // The refresh events are posted only in the flow without a location extra; both flows then
        // open MainActivity and finish.
        if (TextUtils.isEmpty(location)) {
            EventBus.getDefault().post(new CityManagerEvent());
            EventBus.getDefault().post(new WeatherManagerEvent());
        }

        KeyboardUtils.hideKeyboard(this, searchEditText);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Returns without touching any view when the city list is empty, so the search panel stays as
     * it was.
     */
    private void filterCities(String keyword) {
        if (CollectionUtils.isEmpty(allCities)) {
            return;
        }

        // An empty keyword switches back to the grids, clears the results and hides the clear
        // button.
        if (TextUtils.isEmpty(keyword)) {
            searchActive = false;
            cityLayout.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            searchResults.clear();
            clearSearchButton.setVisibility(View.INVISIBLE);
        } else {
            clearSearchButton.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
            searchResults.clear();

            for (int i = 0; i < allCities.size(); i++) {
                CityBean item = (CityBean) allCities.get(i);
                // Matching works both ways: typing a longer phrase that contains a city, leader or
                // province name (Chinese or English) matches through the first test, and typing
                // part of one of those names matches through the second.
                boolean keywordContainsCity = keyword.contains(item.getCityZh())
                        || keyword.contains(item.getLeaderZh())
                        || keyword.contains(item.getProvinceZh())
                        || keyword.contains(item.getCityEn())
                        || keyword.contains(item.getLeaderEn())
                        || keyword.contains(item.getProvinceEn());

                boolean cityContainsKeyword = item.getCityZh().contains(keyword)
                        || item.getLeaderZh().contains(keyword)
                        || item.getProvinceZh().contains(keyword)
                        || item.getCityEn().contains(keyword)
                        || item.getLeaderEn().contains(keyword)
                        || item.getProvinceEn().contains(keyword);
                if (keywordContainsCity || cityContainsKeyword) {
                    searchResults.add(item);
                }
            }

            // The adapter gets the same list object that was just refilled; the empty view shows
            // when nothing matched.
            searchAdapter.setData(searchResults);
            if (CollectionUtils.isEmpty(searchResults)) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showLoading(){
        // A new dialog is made on every call; the earlier reference is replaced without being
        // dismissed.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void dismissLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    //定位提示弹窗
    private void showLocationError(String content){
        // The dialog is built once with a fixed title and message; later calls change only the
        // button text.
        if (locationErrorDialog == null) {
            locationErrorDialog = new LocationErrorDialog(this);
            locationErrorDialog.setContent("定位提示",getString(R.string.auto_location_error_retry));
        }

        // Returns early so that a second call while the dialog is visible does not show it again.
        if (locationErrorDialog.isShowing()) {
            return;
        }

        locationErrorDialog.setButtonText(content);
        locationErrorDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the static CityBean.step counter each time this screen returns to the foreground.
        CityBean.step = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // EasyPermissions gets the result first so that it can call onPermissionsGranted or
        // onPermissionsDenied, then PermissionHelper handles the go-to-settings prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, this);

        PermissionHelper.handlePermissionResult(AddCityActivity.this,requestCode,perms,grantResults,"获取天气预报数据，需要在设置中打开定位权限，是否前往授权？");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.logInfo("EasyPermissionsManger", "onPermissionsDenied");
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.logInfo("EasyPermissionsManger", "onPermissionsDenied" + perms.size());
        // Location starts only when the number of granted permissions equals the full PERMISSIONS
        // array, and the handled flag keeps onGranted from running a second time.
        if (perms.size() == PermissionHelper.PERMISSIONS.length) {
            if(!permissionHelper.isHandled()){
                permissionHelper.setHandled(true);
                //去定位
                permissionHelper.getCallback().onGranted();
            }
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        }
    }
}
