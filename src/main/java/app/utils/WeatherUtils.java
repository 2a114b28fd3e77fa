/*
 * Collects static helpers for the weather screens: shortening Chinese province, city and district
 * names for display, mapping a weather id string to an icon, a background animation or asset
 * paths, storing and applying the chosen wallpaper, throttling clicks and starting activities.
 * getShortCityName leans on isAutonomousRegion, isCityLike and mapRegionName, and applyWallpaper
 * leans on saveWallpaperPref and getWallpaperResId. The day or night choice for backgrounds comes
 * from isNightTime in app.weather.WeatherUtils, a different class with the same simple name.
 * Wallpaper state lives in its own SharedPreferences file, and the click timestamp lives in one
 * static field shared by every caller.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.tqyt.R;

import java.lang.reflect.Field;


public abstract class WeatherUtils {

    // Constants
    private static final String SHARED_PREFERENCES_NAME = "extra_tqyt_weac_shared_preferences_file";
    /**
     * Window in milliseconds within which isFastClick reports a repeat click, compared against
     * SystemClock.elapsedRealtime values.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last click accepted by isFastClick; it starts at 0, so the first call is
     * accepted once the device has been up for more than 500 ms.
     */
    private static long lastClickTime;

    // Unit Conversion Methods
    public static float dpToPx(Resources resources, float dp) {
        float density = resources.getDisplayMetrics().density;
        // The 0.5 makes a later cast to int round to the nearest pixel instead of truncating; the
        // float itself is not rounded. For example, 10 dp at density 2.75 is 27.5, which becomes
        // 28.0 here and 28 after the cast.
        return dp * density + 0.5f;
    }

    public static float spToPx(Resources resources, float sp) {
        // scaledDensity includes the user's font-size setting, so the result grows with it; unlike
        // dpToPx, no 0.5 is added.
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    // Location and City Name Cleaning
    public static String getShortCityName(String districtName, String cityName) {
        // Starts from the district so that branches which match nothing, such as a 台湾 district
        // without 台北, 高雄 or 台中, or a city-like name of two characters or fewer, return the
        // district unchanged. cityName is always dereferenced, and districtName is dereferenced
        // whenever the city tests fail.
        String resultName = districtName;

        // The city is examined before the district, so a city ending in 自治州, 自治县, 市, 县 or 区
        // decides the result even when a district is given: city 杭州市 with district 西湖区 yields 杭州.
        if (isAutonomousRegion(cityName)) {
            // Keeps the first two characters, for example 延边朝鲜族自治州 becomes 延边.
            resultName = cityName.substring(0, 2); // Handle autonomous region
        } else if (isCityLike(cityName)) {
            // Handle city-like regions
            if (cityName.length() > 2) {
                // The suffix is stripped only when the name is longer than two characters, so 北京市
                // gives 北京, while a two-character city leaves resultName as the district.
                // lastIndexOf finds the final character that endsWith just confirmed.
                if (cityName.endsWith("市")) {
                    resultName = cityName.substring(0, cityName.lastIndexOf('市'));
                } else if (cityName.endsWith("县")) {
                    resultName = cityName.substring(0, cityName.lastIndexOf('县'));
                } else if (cityName.endsWith("区")) {
                    resultName = cityName.substring(0, cityName.lastIndexOf('区'));
                }
            }
        } else if (isAutonomousRegion(districtName)) {
            // Reached only when the city matched neither rule; the district gets the same
            // two-character cut.
            resultName = districtName.substring(0, 2); // Handle autonomous districts
        } else if (isCityLike(districtName)) {
            // Handle district names
            if (districtName.length() > 2) {
                // Same suffix stripping as for the city, applied to the district: 海淀区 gives 海淀.
                if (districtName.endsWith("市")) {
                    resultName = districtName.substring(0, districtName.lastIndexOf('市'));
                } else if (districtName.endsWith("县")) {
                    resultName = districtName.substring(0, districtName.lastIndexOf('县'));
                } else if (districtName.endsWith("区")) {
                    resultName = districtName.substring(0, districtName.lastIndexOf('区'));
                }
            }
        } else if (districtName.contains("科尔沁")) {
            // Any district containing 科尔沁 collapses to that fixed name, whatever else it contains.
            resultName = "科尔沁"; // Handle specific district names
        } else if (districtName.contains("香港")) {
            // 九龙 is tested before 新界, and any other 香港 district falls back to 香港.
            if (districtName.contains("九龙")) {
                resultName = "九龙";
            } else if (districtName.contains("新界")) {
                resultName = "新界";
            } else {
                resultName = "香港";
            }
        } else if (districtName.contains("澳门")) {
            // 氹仔 is tested before 路环, and any other 澳门 district falls back to 澳门.
            if (districtName.contains("氹仔")) {
                resultName = "氹仔岛";
            } else if (districtName.contains("路环")) {
                resultName = "路环岛";
            } else {
                resultName = "澳门";
            }
        } else if (districtName.contains("台湾")) {
            // Unlike the 香港 and 澳门 branches, there is no fallback here, so an unmatched 台湾
            // district keeps the full district name set at the start.
            if (districtName.contains("台北")) {
                resultName = "台北";
            } else if (districtName.contains("高雄")) {
                resultName = "高雄";
            } else if (districtName.contains("台中")) {
                resultName = "台中";
            }
        } else {
            // Use mapRegionName to get valid city name
            if ((boolean) mapRegionName(districtName)[0]) {
                // Slot 0 of the returned array says whether the exact name was in the table, and
                // slot 1 holds the short form; the table is consulted again here to read that
                // form.
                resultName = (String) mapRegionName(districtName)[1];
            } else {
                resultName = districtName; // Default case if no match
            }
        }

        return resultName;
    }


    public static String getShortProvinceName(String province) {
        // province must be non-null, since contains is called on it first.
        String resultProvince = null;

        if (province.contains("省")) {
            // 省 is tested before 市, so a name containing both is split at 省. split keeps the text
            // before the first occurrence: 广东省 gives 广东, and 北京市 gives 北京.
            resultProvince = province.split("省")[0];
        } else if (province.contains("市")) {
            resultProvince = province.split("市")[0];
        } else if (province.contains("内蒙古")) {
            resultProvince = "内蒙古";
        } else if (province.contains("新疆")) {
            resultProvince = "新疆";
        } else if (province.contains("澳门")) {
            resultProvince = "澳门";
        } else if (province.contains("广西")) {
            resultProvince = "广西";
        } else if (province.contains("西藏")) {
            resultProvince = "西藏";
        } else if (province.contains("宁夏")) {
            resultProvince = "宁夏";
        } else if (province.contains("香港")) {
            resultProvince = "香港";
        } else {
            // Default case if no match
            resultProvince = province;
        }

        return resultProvince;
    }

    // Wallpaper and Resource Handling
    private static int getWallpaperResId(Context context, SharedPreferences sharedPreferences) {
        // Falls back to wallpaper_1 when no name is stored; the name must equal a field name in
        // R.drawable for the lookup to succeed.
        String wallpaperName = sharedPreferences.getString("wallpaper_name", "wallpaper_1");
        try {
            Field field = R.drawable.class.getField(wallpaperName);
            // The field is static, so the object passed to getInt is ignored, and the resource id
            // is read directly.
            return field.getInt(field.getName());
        } catch (Exception e) {
            LogUtil.logInfo("MyUtil", "setWallPaper(Context context): " + e.toString());
            // A 0 makes setDefaultWallpaper call setBackgroundResource(0), which removes the
            // background.
            return 0; // Return 0 if there is an error
        }
    }

    public static int getWeatherIcon(String weatherId, boolean isDark) {
        // A null id and any id outside the cases below share the fallback icon ic_weather_229.
        if (weatherId == null) {
            return R.drawable.ic_weather_229;
        }
        // isDark selects a separate drawable only for qing and yun; every other id returns one
        // drawable regardless of it.
        switch (weatherId) {
            case "qing":
                return isDark ? R.drawable.icon_weather_image_1 : R.drawable.icon_weather_image_0;
            case "yun":
                return isDark ? R.drawable.icon_weather_image_6 : R.drawable.icon_weather_image_5;
            case "yin":
                return R.drawable.icon_weather_image_9;
            case "yu":
                return  R.drawable.icon_weather_image_14;
            case "lei":
                return R.drawable.icon_weather_image_11;
            case "xue":
                return R.drawable.icon_weather_image_23;
            case "wu":
                return R.drawable.icon_weather_image_30;
            case "shachen":
                return R.drawable.icon_weather_image_26;
            case "bingbao":
                return R.drawable.icon_weather_bingbao;
            default:
                return R.drawable.ic_weather_229;
        }
    }

    public static String getWeatherBgData(String weatherId) {
        // For a given id and the same isNightTime answer, the path returned here and the one from
        // getWeatherBgImages sit in the same weatherbg folder, so the two methods must be changed
        // together.
        if (weatherId == null) {
            return "weatherbg/clear_day/data.json";
        }
        // isNightTime is asked afresh on each call, and only qing and yun have distinct night
        // paths; yin, lei and yu return the same path either way, and lei and yu share heavy_rain.
        switch (weatherId) {
            case "qing":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/clear_night/data.json" : "weatherbg/clear_day/data.json";
            case "yun":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/partly_cloudy_night/data.json" : "weatherbg/partly_cloudy_day/data.json";
            case "yin":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/cloudy/data.json" : "weatherbg/cloudy/data.json";
            case "lei":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/heavy_rain/data.json" : "weatherbg/heavy_rain/data.json";
            case "xue":
                return "weatherbg/light_snow/data.json";
            case "wu":
                return "weatherbg/fog/data.json";
            case "yu":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/heavy_rain/data.json" : "weatherbg/heavy_rain/data.json";
            case "shachen":
                return "weatherbg/dust/data.json";
            default:
                return "weatherbg/clear_day/data.json";
        }
    }

    public static String getWeatherBgImages(String weatherId) {
        if (weatherId == null) {
            return "weatherbg/clear_day/images";
        }
        // Mirrors getWeatherBgData case by case, returning the images folder instead of data.json.
        switch (weatherId) {
            case "qing":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/clear_night/images" : "weatherbg/clear_day/images";
            case "yun":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/partly_cloudy_night/images" : "weatherbg/partly_cloudy_day/images";
            case "yin":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/cloudy/images" : "weatherbg/cloudy/images";
            case "lei":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/heavy_rain/images" : "weatherbg/heavy_rain/images";
            case "xue":
                return "weatherbg/light_snow/images";
            case "wu":
                return "weatherbg/fog/images";
            case "yu":
                return app.weather.WeatherUtils.isNightTime() ? "weatherbg/heavy_rain/images" : "weatherbg/heavy_rain/images";
            case "shachen":
                return "weatherbg/dust/images";
            default:
                return "weatherbg/clear_day/images";
        }
    }

    public static int getWeatherBgAnim(String weatherId) {
        // Concatenating an empty string lets a null id be logged as the text null before the null
        // check below.
        Log.e("weatherId", weatherId + "");
        if (weatherId == null) {
            return R.mipmap.bg_anim_sun_day;
        }
        // Only qing and yun switch on night time; lei and yu share the rain animation, and a null
        // or unknown id gets the sunny day animation.
        switch (weatherId) {
            case "qing":
                return app.weather.WeatherUtils.isNightTime() ? R.mipmap.bg_anim_sun_night : R.mipmap.bg_anim_sun_day;
            case "yun":
                return app.weather.WeatherUtils.isNightTime() ? R.mipmap.bg_anim_duoyun_night : R.mipmap.bg_anim_duoyun_day;
            case "yin":
                return R.mipmap.bg_anim_yin_day;
            case "lei":
                return R.mipmap.bg_anim_rain_day;
            case "yu":
                return R.mipmap.bg_anim_rain_day;
            case "xue":
                return R.mipmap.bg_anim_snow;
            case "wu":
                return R.mipmap.bg_anim_wumai;
            case "shachen":
                return R.mipmap.bg_anim_shachen;
            default:
                return R.mipmap.bg_anim_sun_day;
        }
    }


    public static Object[] mapRegionName(String name) {
        Object[] result = new Object[2];
        // Slot 0 starts true and is cleared only by the default branch, so it is true exactly when
        // name matched a case label. Slot 1 always receives name, either the mapped short form or
        // the unchanged input.
        result[0] = true;
        // Matching is exact string equality, so a name with extra characters or whitespace goes to
        // default; a null name makes the switch throw NullPointerException.
        switch (name) {
            case "巴里坤哈萨克自治县":
                name = "巴里坤";
                break;
            case "伊金霍洛旗":
                name = "伊金霍洛";
                break;
            case "克什克腾旗":
                name = "克什克腾";
                break;
            case "喀喇沁左翼蒙古族自治县":
                name = "喀左";
                break;
            case "杜尔伯特蒙古族自治县":
                name = "杜尔伯特";
                break;
            case "东乌珠穆沁旗":
                name = "东乌旗";
                break;
            case "察哈尔右翼中旗":
                name = "察右中旗";
                break;
            case "察哈尔右翼前旗":
                name = "察右前旗";
                break;
            case "察哈尔右翼后旗":
                name = "察右后旗";
                break;
            case "阿克塞哈萨克族自治县":
                name = "阿克塞";
                break;
            case "新巴尔虎右旗":
                name = "新右旗";
                break;
            case "新巴尔虎左旗":
                name = "新左旗";
                break;
            case "塔什库尔干塔吉克自治县":
                name = "塔什库尔干";
                break;
            case "鄂伦春自治旗":
                name = "鄂伦春旗";
                break;
            case "奈曼旗":
                name = "奈曼";
                break;
            case "库伦旗":
                name = "库伦";
                break;
            case "敖汉旗":
                name = "敖汉";
                break;
            case "土默特右旗":
                name = "土右旗";
                break;
            case "土默特左旗":
                name = "土左旗";
                break;
            case "莫力达瓦达斡尔族自治旗":
                name = "莫力达瓦";
                break;
            case "西乌珠穆沁旗":
                name = "西乌旗";
                break;
            case "准格尔旗":
                name = "准格尔";
                break;
            case "喀喇沁旗":
                name = "喀喇沁";
                break;
            case "鄂托克前旗":
                name = "鄂前旗";
                break;
            case "太仆寺旗":
                name = "太仆寺";
                break;
            case "扎鲁特旗":
                name = "扎鲁特";
                break;
            case "阿鲁科尔沁旗":
                name = "阿鲁旗";
                break;
            case "翁牛特旗":
                name = "翁牛特";
                break;
            case "达拉特旗":
                name = "达拉特";
                break;
            case "鄂托克旗":
                name = "鄂托克";
                break;
            case "阿巴嘎旗":
                name = "阿巴嘎";
                break;
            case "额济纳旗":
                name = "额济纳";
                break;
            case "苏尼特右旗":
                name = "苏右旗";
                break;
            case "苏尼特左旗":
                name = "苏左旗";
                break;
            case "和布克赛尔蒙古自治县":
                name = "和布克赛尔";
                break;
            case "达尔罕茂明安联合旗":
                name = "达茂旗";
                break;
            case "陈巴尔虎旗":
                name = "陈旗";
                break;
            case "阿拉善右旗":
                name = "阿右旗";
                break;
            case "阿拉善左旗":
                name = "阿左旗";
                break;
            case "鄂温克族自治旗":
                name = "鄂温克旗";
                break;
            case "乌拉特中旗":
                name = "乌中旗";
                break;
            case "乌拉特前旗":
                name = "乌前旗";
                break;
            case "乌拉特后旗":
                name = "乌拉特后旗";
                break;
            default:
                result[0] = false;
                break;
        }
        result[1] = name;
        return result;
    }


    public static void saveWallpaperPref(Context context, String selectedWallpaper, String choicePath) {
        // Uses the same dedicated wallpaper file that applyWallpaper reads, not the ConfigPrefs
        // file.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // wallpaper_name and wallpaper_path are kept mutually exclusive: choosing one key writes
        // null to the other, which SharedPreferences.Editor treats as removing it. Any other key
        // is stored without clearing either.
        switch (selectedWallpaper) {
            case "wallpaper_name":
                editor.putString("wallpaper_path", null);
                break;
            case "wallpaper_path":
                editor.putString("wallpaper_name", null);
                break;
        }
        // choicePath is a drawable field name under wallpaper_name and a file path under
        // wallpaper_path, matching how getWallpaperResId and applyWallpaper read those keys.
        editor.putString(selectedWallpaper, choicePath);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // reads made right afterwards see the new values.
        editor.apply();
    }

    public static void applyWallpaper(ViewGroup rootLayout, Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A stored file path takes precedence over a stored drawable name.
        String wallpaperPath = sharedPreferences.getString("wallpaper_path", null);

        if (wallpaperPath != null) {
            // createFromPath returns null when the file is missing or cannot be decoded.
            Drawable drawable = Drawable.createFromPath(wallpaperPath);
            if (drawable != null) {
                rootLayout.setBackgroundDrawable(drawable);
            } else {
                // Handle case where the drawable is not valid
                saveWallpaperPref(activity, "wallpaper_name", "wallpaper_1");
                // The reset above switches the preference to wallpaper_1 and clears the path, so
                // later calls skip the unreadable file. Because getSharedPreferences returns one
                // instance per file name, the read inside setDefaultWallpaper already sees
                // wallpaper_1.
                setDefaultWallpaper(rootLayout, activity, sharedPreferences);
            }
        } else {
            // Set default wallpaper if no custom wallpaper is found
            setDefaultWallpaper(rootLayout, activity, sharedPreferences);
        }
    }

    private static void setDefaultWallpaper(ViewGroup rootLayout, Activity activity, SharedPreferences sharedPreferences) {
        int resId = getWallpaperResId(activity, sharedPreferences);
        rootLayout.setBackgroundResource(resId);
    }

    public static boolean isAutonomousRegion(String region) {
        // Only the suffixes 自治州 and 自治县 count; a name ending in 自治旗 also fails isCityLike and
        // reaches mapRegionName in getShortCityName.
        return region.endsWith("自治州") || region.endsWith("自治县") ;
    }
    public static boolean isCityLike(String region) {
        // Names ending in 自治县 also match here through 县, which is why getShortCityName tests
        // isAutonomousRegion first.
        return region.endsWith("市") || region.endsWith("县") || region.endsWith("区");
    }

    // Utility Methods
    public static boolean isFastClick() {
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes.
        long currentTime = SystemClock.elapsedRealtime();
        // A call within 500 ms of the last accepted click returns true without moving
        // lastClickTime, so the window is measured from the accepted click: after acceptance at
        // 1000, calls at 1400 and 1500 are rejected, and one at 1501 is accepted.
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    // Activity Navigation
    public static void startActivity(Context context, Class<?> activityClass) {
        // Starts the activity with no extras and no flags added to the intent.
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }
}
