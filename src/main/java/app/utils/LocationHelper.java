/*
 * Gets one device location through the AMap location client and passes the result to a
 * LocationCallback. startLocation stores the callback, builds a fresh client set for a single
 * high-accuracy fix with address, and starts it. The inner LocationReceiver then checks the fix,
 * saves city, province, street, coordinates and district to ConfigPrefs, calls onSuccess and stops
 * the client. Every failure path, including exceptions during setup or handling, goes to
 * notifyFailure, which calls onFailure when a callback is set.
 */
package app.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.CityBean;

import data.CityDataManager;

public class LocationHelper {
    private static LocationHelper instance;
    public AMapLocationClient locationClient = null;

    private Context context;
    private LocationCallback listener;

    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * The helper shared by the screens that start and stop the app's location.
     */
    public static LocationHelper getInstance(Context context) {
        // Creates the shared helper on the first call and keeps the application context; later
        // calls ignore their argument.
        if (instance == null) {
            instance = new LocationHelper();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * True while the shared helper holds a location client.
     */
    public static boolean isEnabled() {
        // stop leaves locationClient set, so this stays true after stopping.
        return instance != null && instance.locationClient != null;
    }

    public void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void startLocation(Context context, final LocationCallback listener) {
        try {
            // Replaces the stored context with the caller's own context and replaces the callback,
            // so every later fix reports to the most recent callback.
            this.context = context;
            this.listener = listener;
            // Privacy display and consent are set before the client is constructed below.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);

            LogUtil.logInfo("initLocation", "我进来了AMapLocationClient");

            // Each call builds a new client and overwrites the field; stop and isEnabled then see
            // only the newest client.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(new LocationReceiver());

            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode: the client delivers a single fix with address fields, and mock
            // locations are accepted.
            option.setOnceLocation(true);
            option.setInterval(2000);
            option.setNeedAddress(true); // 设置是否返回地址信息（又称地址解析）
            option.setMockEnable(true);

            locationClient.setLocationOption(option);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("initLocation", "我进来了AMapLocationClient" + e.getMessage());

            notifyFailure();
        }
    }

    private void notifyFailure() {
        LogUtil.logInfo("BDLocation", "BDLocation.TypeNetWorkLocation 定位失败");
        if (listener != null) {
            listener.onFailure();
        }
    }

    private double[] packLatLng(double latitude, double longitude) {
        return new double[]{latitude, longitude};
    }

    class LocationReceiver implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            try {
                if (location == null) {
                    ToastUtil.showShortToast(context, context.getString(R.string.location_fail));
                    notifyFailure();
                    return;
                }

                LogUtil.logInfo("initLocation", "onLocationChanged getErrorCode" + location.getErrorCode());
                // Error code 0 means success; any other code, or a missing city, reports failure,
                // and the client is still stopped further down.
                if (location.getErrorCode() != 0 || location.getCity() == null) {
                    notifyFailure();
                } else {
                    String city = location.getCity();
                    if (city != null) {
                        // districtIsCity is set when some known entry's province appears in the
                        // reported province and its city name appears in the district. The district
                        // then replaces the city in the stored and reported names. A null province
                        // or district throws and ends in onFailure.
                        boolean districtIsCity = false;
                        for (CityBean cityInfo : CityDataManager.getInstance().loadCities(context)) {
                            if (location.getProvince().contains(cityInfo.getProvinceZh())) {
                                if (location.getDistrict().contains(cityInfo.getCityZh())) {
                                    districtIsCity = true;
                                }
                            }
                        }
                        double[] latLng = packLatLng(location.getLatitude(), location.getLongitude());
                        // 保存定位的城市到缓存
                        ConfigPrefs.putStringConfig(context, "default_city_name", WeatherUtils.getShortCityName(city, districtIsCity ? location.getDistrict() : ""));
                        ConfigPrefs.putStringConfig(context, "default_city", districtIsCity ? location.getDistrict() : location.getCity());
                        ConfigPrefs.putStringConfig(context, "default_city_code", location.getCityCode());
                        ConfigPrefs.putStringConfig(context, "default_provinces", WeatherUtils.getShortProvinceName(location.getProvince()));
                        ConfigPrefs.putStringConfig(context, "Street", location.getStreet());
                        // Stored as latitude:longitude, so latitude 30.5 and longitude 114.3 give
                        // 30.5:114.3; onSuccess gets the same string.
                        ConfigPrefs.putStringConfig(context, "longitude_latitude", latLng[0] + ":" + latLng[1]);
                        ConfigPrefs.putStringConfig(context, "area", location.getDistrict());


                        if (listener != null) {
                            String areaInfo = districtIsCity ? location.getDistrict() : "";
                            listener.onSuccess(WeatherUtils.getShortCityName(city, areaInfo), location.getStreet(), latLng[0] + ":" + latLng[1], location.getDistrict());
                        }
                    } else {
                        notifyFailure();
                    }
                }
                // Reached after success or a reported failure; an exception above skips this and
                // only reports failure.
                locationClient.stopLocation();
            } catch (Exception e) {
                notifyFailure();
            }
        }
    }

    /**
     * onSuccess receives the short city name, the street, the latitude:longitude string and the
     * district.
     */
    public interface LocationCallback {
        void onSuccess(String city, String street, String latLng, String district);

        void onFailure();
    }
}
