/*
 * Hosts the swipeable per-city weather pages. Saved cities are read from CityDataManager, located
 * cities are put first, and one WeatherFragment is built per city, or a single default page when
 * none are saved; the pages go into a ViewPager2 with a dot indicator. The current city, page
 * index and page lists are kept in public static fields. EventBus carries state both ways: the
 * shown city is posted as a CityBean, which this fragment's own getCityBean turns into the title,
 * and city-list and located-city events rebuild the pages or refresh page 0. initViews must run
 * before bindListeners because it creates the pager and the lists that the page callback reads.
 */
package com.elvitro.tqyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.SettingActivity;
import com.elvitro.tqyt.activities.city.CityManagerActivity;
import com.elvitro.tqyt.adapter.ViewPage2FragmentAdapter;
import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.Event.UpdateLocationCity;
import com.elvitro.tqyt.bean.JiangYuBean;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.bean.WeatherManagerEvent;
import com.elvitro.tqyt.view.BezierRoundView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.CollectionUtils;

import data.CityDataManager;

import app.utils.DensityUtils;
import app.utils.StatusBarUtil;
import app.utils.WeatherUtils;

public class WeatherManagerFragment extends Fragment {


    private ImageView refreshButton;
    private ImageView homeButton;
    private AppCompatTextView titleText;
    private ImageView locationIcon;


    private AppCompatTextView addressText;
    public ViewPager2 pager;
    private RelativeLayout titleLayout;
    private BezierRoundView indicator;
    private ViewPage2FragmentAdapter pagerAdapter;
    private View rootView;
    public static String cityName = "";
    public static String locationDistrict ="";
    public static String showCityName = "";
    public static JiangYuBean jiangYuInfo;
    public static String longitude;
    public static String latitude;
    /**
     * Index of the shown page, set on page selection and by reloadPages; reloadPages calls
     * onPrepare on the page at this index.
     */
    public static int currentPageIndex;

    /**
     * Pages built by reloadPages. When cities are saved, they match cityList index for index; both
     * lists are recreated on each initViews.
     */
    public static ArrayList fragments;
    public static List<CityManage> cityList;

    public static WeatherDataBean currentWeather;
    public static ManyWeatherDataBean currentDaily;
    public static int cityType;
    public static String spot;
    public static String provinces = "";
    public static String lastAddress = "";
    public static String cityCode = "";
    /**
     * Hash codes of the pages in fragments, in the same order, handed to the pager adapter with
     * them.
     */
    private List fragmentIds = new ArrayList();
    /**
     * Chooses where reloadPages lands: true goes to page 0, false to the last page;
     * getWeatherManagerEvent sets it false when the store holds more cities than there are pages.
     */
    private boolean scrollToFirst = true;
    public boolean enabled = true;


    private static void onTitleClick(View view) {
    }

    private void onSettingsClick(View view) {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }


    private void onCityManageClick(View view) {
        // The click is ignored whenever WeatherUtils.isFastClick returns true.
        if (WeatherUtils.isFastClick()) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), CityManagerActivity.class));
    }


    /**
     * With at most one page the indicator is hidden. Otherwise it is 13dp wide per page, centred
     * on the screen and then shifted 33dp left; e.g. a 1080px screen with four pages, if 13dp is
     * 39px and 33dp is 99px, gives width 156, start 540 − 78 = 462 and offset 363.
     */
    private void updateIndicator() {
        if (fragments.size() <= 1) {
            indicator.setVisibility(View.INVISIBLE);
            return;
        }
        indicator.setViewWidth(fragments.size() * DensityUtils.dp2px(getActivity(), 13F));
        int startX = DensityUtils.getScreenWidth(getContext()) / 2 - indicator.getViewWidth() / 2;
        indicator.setOffsetX(startX - DensityUtils.dp2px(getActivity(), 33F));
        indicator.setRoundCount(fragments.size());
        indicator.invalidate();
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * A new adapter replaces the previous one on every reload, and the indicator is sized for the
     * new page count before being attached.
     */
    private void setupPager() {
        pagerAdapter = new ViewPage2FragmentAdapter(this, fragments, fragmentIds);
        pager.setAdapter(pagerAdapter);
        updateIndicator();
        indicator.attachViewPager(pager);
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }


    protected void bindListeners() {

        titleLayout.setOnClickListener(view -> onTitleClick(view));

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Pages are always WeatherFragment instances, since reloadPages builds nothing
                // else.
                final WeatherFragment currentFragment = (WeatherFragment) fragments.get(position);
                currentFragment.updateSunTimes();
                setTitleBackground(currentFragment.getCurveBgColor());
                // With saved cities, the city at the same index goes to the page and is posted for
                // the title, flagged as located only when page 0 holds a located city; without
                // saved cities the default page's own name is posted, flagged as located on page
                // 0.
                if (!CollectionUtils.isEmpty(cityList)) {
                    CityManage cityManage = (CityManage) cityList.get(position);
                    currentFragment.updateCity(cityManage);
                    if (position == 0 && "isLocation".equals(cityManage.getLocation())) {
                        // Only page 0 can be the located city, because reloadPages puts located
                        // cities first.
                        postCityLocation(cityManage.getShowCityName(),true);
                    } else {
                        postCityLocation(cityManage.getShowCityName(),false);
                    }
                } else {
                    if (position == 0) {
                        postCityLocation(currentFragment.showCityName,true);
                    } else {
                        postCityLocation(currentFragment.showCityName,false);
                    }
                }
                currentPageIndex = position;
            }
        });

    }

    private WeatherManagerEvent lastEvent;


    /**
     * Receives the CityBean posted by postCityLocation on the main thread. The location icon
     * follows the located flag. A located city's title adds locationDistrict when that is set,
     * ellipsized at the end once the district exceeds six characters, and an empty city name
     * leaves the title unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityBean(CityBean cityBean) {
        if (null == cityBean) return;

        if (!cityBean.isLocation()) {
            locationIcon.setVisibility(View.GONE);
        } else {
            locationIcon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(cityBean.getCityZh())) {
            if (cityBean.isLocation()){
                if (!TextUtils.isEmpty(locationDistrict)) {
                    if (locationDistrict.length() > 6) {
                        titleText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    titleText.setText(cityBean.getCityZh() + " " + locationDistrict);
                }else {
                    titleText.setText(cityBean.getCityZh());
                }
            }else {
                titleText.setText(cityBean.getCityZh());

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateLocationCity(UpdateLocationCity event) {
        Log.e("WeatherManagerEvent", "locationCity-" + event.getCityManager().getCityName());
        // Page 0 always exists after reloadPages, which builds at least one page, so the cast and
        // get(0) below hold.
        pager.setCurrentItem(0, true);
        ((WeatherFragment) fragments.get(0)).updateCity(event.getCityManager());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWeatherManagerEvent(WeatherManagerEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lastEvent = event;
                List<CityManage> cityManageList = CityDataManager.getInstance().getCityList();

                Log.e("WeatherManagerEvent", cityManageList.size() + "---" +  fragments.size());


                // An empty store reloads too, to the single default page.
                if (cityManageList != null) {
                    if (cityManageList.size() != fragments.size()) {

                        if ( fragments.size() < cityManageList.size()) {
                            scrollToFirst = false;
                        }else {
                            scrollToFirst = true;
                            currentPageIndex = 0;
                        }


                        reloadPages();

                    } else {
                        //没有添加直接更新第一个
                        if (cityManageList.size() == 1) {
                            scrollToFirst = true;
                            currentPageIndex = 0;
                            reloadPages();
                        }
                    }
                }

            }
        });
    }


    protected void initViews(View view) {
        // Paired with the unregister in onDestroy. A view created again for the same fragment
        // finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pager = view.findViewById(R.id.fragment_container);
        refreshButton = view.findViewById(R.id.action_refresh);
        homeButton = view.findViewById(R.id.action_home);
        titleText = view.findViewById(R.id.action_title);
        locationIcon = view.findViewById(R.id.iv_location);
        titleLayout = view.findViewById(R.id.rl_wea_title);
        indicator = view.findViewById(R.id.br_view);
        addressText = view.findViewById(R.id.action_address);


        refreshButton.setOnClickListener(v -> onSettingsClick(v));
        homeButton.setOnClickListener(v -> onCityManageClick(v));

        // The title bar's layout height is extended by the status bar height, e.g. 48px plus a
        // 24px status bar gives 72px.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        titleLayout.setLayoutParams(layoutParams);

        // The static lists are recreated here and filled by reloadPages before bindListeners
        // registers the page callback that reads them.
        fragments = new ArrayList();
        cityList = new ArrayList();
        reloadPages();


    }

    /**
     * Rebuilds everything from the stored city list: located cities first, then the rest, one page
     * per city, or a single default page. It then installs the pager, sets the static names from
     * the first or last city according to scrollToFirst, posts that city for the title, moves to
     * the chosen page and calls onPrepare on it.
     */
    public void reloadPages() {
        fragments.clear();
        cityList.clear();
        fragmentIds.clear();
        List<CityManage> cityManageList = CityDataManager.getInstance().getCityList();
        if (!CollectionUtils.isEmpty(cityManageList)) {
            //先排序
            for (int i = 0; i < cityManageList.size(); i++) {
                if ("isLocation".equals(cityManageList.get(i).getLocation())) {
                    cityList.add(cityManageList.get(i));
                }
            }
            // This second pass appends the non-located cities, so stored [A, L, B] with only L
            // located becomes [L, A, B].
            for (int i = 0; i < cityManageList.size(); i++) {
                if (!("isLocation".equals(cityManageList.get(i).getLocation()))) {
                    cityList.add(cityManageList.get(i));
                }
            }
        }

        if (!CollectionUtils.isEmpty(cityList)) {
            for (int i = 0; i < cityList.size(); i++) {
                // Passes the city, true only for index 0, and the index.
                Fragment fragment = WeatherFragment.newInstance((CityManage) cityList.get(i), i == 0,i);
                fragmentIds.add(fragment.hashCode());
                fragments.add(fragment);
            }
        } else {
            Fragment fragment = WeatherFragment.newInstance(null, true,0);
            fragmentIds.add(fragment.hashCode());
            fragments.add(fragment);
        }
        // The event recorded by getWeatherManagerEvent is cleared on every rebuild.
        lastEvent = null;
        setupPager();

        if (!CollectionUtils.isEmpty(cityList)) {
            if (scrollToFirst){
                showCityName = ((CityManage) cityList.get(0)).getShowCityName();
                postCityLocation(((CityManage) cityList.get(0)).getShowCityName(),true);

                cityName = ((CityManage) cityList.get(0)).getCityName();

            }else {
                // Landing on the last page, the last city supplies the static names; the index is
                // valid because there is one page per city here.
                showCityName = ((CityManage) cityList.get(fragments.size() - 1)).getShowCityName();

                cityName = ((CityManage) cityList.get(fragments.size() - 1)).getCityName();

                postCityLocation(((CityManage) cityList.get(fragments.size() - 1)).getShowCityName(), false);

            }

        } else {

            // Without stored cities, the single default page loads its default city before its
            // showCityName is posted.
            WeatherFragment currentFragment = (WeatherFragment) fragments.get(0);
            currentFragment.loadDefaultCity();
            if (scrollToFirst){
                postCityLocation(currentFragment.showCityName, true);
            }else {
                postCityLocation(currentFragment.showCityName,false);
            }
        }

        if (scrollToFirst) {
            Log.e("WeatherManagerEvent", cityList.size() + "--开始-" + fragments.size());
            // With a single page there is nothing to move to, so setCurrentItem runs only for more
            // pages.
            if (fragments.size() > 1) {
                pager.setCurrentItem(0, true);
            }
            currentPageIndex = 0;
            pager.canScrollHorizontally(5);

        } else {
            Log.e("WeatherManagerEvent", cityList.size() + "--结束-" + fragments.size());

            // Example: three pages land on index 2.
            pager.setCurrentItem(fragments.size() - 1, true);
            currentPageIndex = fragments.size() - 1;
        }

        ((WeatherFragment) fragments.get(currentPageIndex)).onPrepare();

    }


    /**
     * Posts on the default EventBus; this fragment's getCityBean receives it and sets the title
     * and location icon.
     */
    public void postCityLocation(String cityZh,boolean isLocation) {
        CityBean cityBean = new CityBean();
        cityBean.setCityZh(cityZh);
        cityBean.setLocation(isLocation);
        EventBus.getDefault().post(cityBean);
    }


    public void setTitleBackground(int bgColor) {
        titleLayout.setBackgroundColor(bgColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must come first, since bindListeners registers on the pager that initViews
        // finds.
        rootView = inflater.inflate(R.layout.fragment_weather_manager, container, false);
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initViews, so events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
