/*
 * Maps air-quality readings, weather-alert type and color names, weekday names and wind-direction
 * text to drawable, mipmap, color and string resources. Numeric readings arrive as strings, are
 * parsed with Float.valueOf and bucketed by getAirLevel into one of six level strings, which the
 * background, color, icon and TextView-styling methods then switch on. updateDayNightState writes
 * the shared static dayNightState from a start and end time, and isNightTime reads it, using the
 * device clock instead while the state is -1. Every method is static, so callers use the class
 * without creating an instance.
 */
package app.weather;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.utils.LunarCalendar;
import com.elvitro.tqyt.R;

import java.util.Calendar;

public abstract class WeatherUtils {

    /**
     * Returns a background drawable for a numeric reading given as text; an empty or null string
     * gives the first background without parsing.
     */
    public static int getAirBackground(String value) {
        if (TextUtils.isEmpty(value)) {
            return R.drawable.air_background_1;
        }

        // A non-numeric string makes Float.valueOf throw NumberFormatException, which this method
        // does not catch; for example "abc" fails here, while "120" becomes the third level.
        String level = getAirLevel(Float.valueOf(value));

        int res;
        switch (level) {
            case "优质":
                res = R.drawable.air_background_1;
                break;
            case "良好":
                res = R.drawable.air_background_2;
                break;
            case "轻度":
                res = R.drawable.air_background_3;
                break;
            case "中度":
                res = R.drawable.air_background_4;
                break;
            case "重度":
                res = R.drawable.air_background_5;
                break;
            case "严重":
                res = R.drawable.air_background_6;
                break;
            default:
                res = R.drawable.air_background_1;
                break;
        }

        return res;
    }

    /**
     * Resolves a reading to a color int parsed from a hex string, treating a missing reading as
     * "10", so it falls in the first level.
     */
    public static int getAirLevelColor(String value) {
        int res;

        if (TextUtils.isEmpty(value)) {
            value = "10";
        }
        // The default branch below returning 0 is only reached if getAirLevel returns a string
        // outside its six levels, which the shown getAirLevel never does.
        String level = getAirLevel(Float.valueOf(value));

        switch (level) {
            case "优质":
                res = Color.parseColor("#1FD373");
                break;
            case "良好":
                res = Color.parseColor("#F5A610");
                break;
            case "轻度":
                res = Color.parseColor("#D66B23");
                break;
            case "中度":
                res = Color.parseColor("#D0461D");
                break;
            case "重度":
                res = Color.parseColor("#FF3636");
                break;
            case "严重":
                res = Color.parseColor("#5830C9");
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }

    /**
     * Same bucketing as getAirBackground but yields a small quality icon; empty input returns the
     * first-level icon directly, and unparseable text throws from Float.valueOf.
     */
    public static int getAirQualityIcon(String value) {
        int res;

        if (TextUtils.isEmpty(value)) {
            return R.drawable.zx_air_qutality_you;
        }

        String level = getAirLevel(Float.valueOf(value));

        switch (level) {
            case "优质":
                res = R.drawable.zx_air_qutality_you;
                break;
            case "良好":
                res = R.drawable.zx_air_qutality_liang;
                break;
            case "轻度":
                res = R.drawable.zx_air_qutality_qindu;
                break;
            case "中度":
                res = R.drawable.zx_air_quality_zhongdu;
                break;
            case "重度":
                res = R.drawable.zx_air_quality_zzdu;
                break;
            case "严重":
                res = R.drawable.zx_air_qutality_yanzhong;
                break;
            default:
                res = R.drawable.zx_air_qutality_you;
                break;
        }
        return res;
    }

    /**
     * Unlike the other color methods, this one takes the level label itself rather than a number,
     * and matches the longer labels that end in "污染" for the middle four levels.
     */
    public static int getPollutionColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return Color.parseColor("#1FD373");
        }

        int res;
        // Any label not listed, including the short forms returned by getAirLevel such as "轻度",
        // falls to the default and gets the same color as "优质".
        switch (value) {
            case "优质":
                res = Color.parseColor("#1FD373");
                break;
            case "良好":
                res = Color.parseColor("#F5A610");
                break;
            case "轻度污染":
                res = Color.parseColor("#D66B23");
                break;
            case "中度污染":
                res = Color.parseColor("#D0461D");
                break;
            case "重度污染":
                res = Color.parseColor("#FF3636");
                break;
            case "严重污染":
                res = Color.parseColor("#5830C9");
                break;
            default:
                res = Color.parseColor("#1FD373");
                break;

        }

        return res;
    }

    /**
     * Gives the same colors as getAirLevelColor for valid numbers, but returns the first-level
     * color for empty input and for the default branch instead of 0.
     */
    public static int getAirIndexColor(String value) {

        if (TextUtils.isEmpty(value)) {
            return Color.parseColor("#1FD373");
        }

        int res;

        String level = getAirLevel(Float.valueOf(value));

        switch (level) {
            case "优质":
                res = Color.parseColor("#1FD373");
                break;
            case "良好":
                res = Color.parseColor("#F5A610");
                break;
            case "轻度":
                res = Color.parseColor("#D66B23");
                break;
            case "中度":
                res = Color.parseColor("#D0461D");
                break;
            case "重度":
                res = Color.parseColor("#FF3636");
                break;
            case "严重":
                res = Color.parseColor("#5830C9");
                break;
            default:
                res = Color.parseColor("#1FD373");
                break;

        }
        return res;
    }

    /**
     * Buckets a numeric index into six labels by inclusive upper bounds 50, 100, 150, 200 and 300;
     * for example 100 gives "良好" while 100.5 gives "轻度", and negative values give "优质".
     */
    public static String getAirLevel(float value) {
        String level;

        // NaN fails every comparison here, so a parsed "NaN" ends up in the last branch as "严重".
        if (value <= 50) {
            level = "优质";
        } else if (value <= 100) {
            level = "良好";
        } else if (value <= 150) {
            level = "轻度";
        } else if (value <= 200) {
            level = "中度";
        } else if (value <= 300) {
            level = "重度";
        } else {
            level = "严重";
        }

        return level;

    }

    /**
     * Shared day/night flag: -1 means unknown, 0 day and 1 night, as written by
     * updateDayNightState and read by isNightTime; it is a mutable public static, so any caller
     * can change it.
     */
    public static int dayNightState = -1;

    /**
     * The only quality mapper that tolerates bad input: empty text, the literal string "null" and
     * anything Float.valueOf rejects all return the first-level icon.
     */
    public static int getQualityIconRes(String quality) {
        if (TextUtils.isEmpty(quality)) {
            return R.drawable.ic_quality_nice;
        }
        if ("null".equals(quality)) {
            return R.drawable.ic_quality_nice;
        }
        // The catch covers parse failures such as "abc", so the method never throws for non-null
        // or null input.
        try {
        String level = getAirLevel(Float.valueOf(quality));
        switch (level) {
            case "优质":
                return R.drawable.ic_quality_nice;
            case "良好":
                return R.drawable.ic_quality_good;
            case "轻度":
                return R.drawable.ic_quality_little;
            case "中度":
                return R.drawable.ic_quality_medium;
            case "重度":
                return R.drawable.ic_quality_terrible;
            case "严重":
                return R.drawable.ic_quality_serious;
            default:
                return R.drawable.ic_quality_nice;
        }
        } catch (Exception e){
            return R.drawable.ic_quality_nice;
        }
    }

    /*
     * 获取气象预警图标
     * type:气象预警类型
     * level:预警级别
     * */
    public static int getAlertIconRes(String type, String level) {
        // Looks up an icon by alert type first, then by color level; a null level reaches a string
        // switch and throws NullPointerException, while a null type matches no branch and returns
        // 0.
        if ("暴雪".equals(type)) {
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_snowstorm_blue;
                case "黄色":
                    return R.mipmap.ic_alert_snowstorm_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_snowstorm_orange;
                case "红色":
                    return R.mipmap.ic_alert_snowstorm_red;
            }
        } else if ("暴雨".equals(type)) {
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_rainstorm_blue;
                case "黄色":
                    return R.mipmap.ic_alert_rainstorm_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_rainstorm_orange;
                case "红色":
                    return R.mipmap.ic_alert_rainstorm_red;
            }
        } else if ("大风".equals(type)) {
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_gale_blue;
                case "黄色":
                    return R.mipmap.ic_alert_gale_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_gale_orange;
                case "红色":
                    return R.mipmap.ic_alert_gale_red;
            }
        } else if ("高温".equals(type)) {
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_heatwave_blue;
                case "黄色":
                    return R.mipmap.ic_alert_heatwave_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_heatwave_orange;
                case "红色":
                    return R.mipmap.ic_alert_heatwave_red;
            }
        } else if ("雷电".equals(type)) {
            // Some types omit certain colors, for instance this one has no blue case, so such
            // pairs fall through to the final return of 0.
            switch (level) {
                case "黄色":
                    return R.mipmap.ic_alert_lightning_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_lightning_orange;
                case "红色":
                    return R.mipmap.ic_alert_lightning_red;
            }
        } else if ("冰雹".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_hail_orange;
                case "红色":
                    return R.mipmap.ic_alert_hail_red;
            }
        } else if ("台风".equals(type)) {
            // Only this type has a "白色" entry, matching the extra white case in
            // getWarningLevelDescription and setWarningBackground.
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_typhoon_blue;
                case "黄色":
                    return R.mipmap.ic_alert_typhoon_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_typhoon_orange;
                case "红色":
                    return R.mipmap.ic_alert_typhoon_red;
                case "白色":
                    return R.mipmap.ic_alert_typhoon_white;
            }
        } else if ("干旱".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_drought_orange;
                case "红色":
                    return R.mipmap.ic_alert_drought_red;
            }
        } else if ("沙尘暴".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_sandstorm_orange;
                case "红色":
                    return R.mipmap.ic_alert_sandstorm_red;
                case "黄色":
                    return R.mipmap.ic_alert_sandstorm_yellow;
            }
        } else if ("森林火险".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_forestfire_orange;
                case "红色":
                    return R.mipmap.ic_alert_forestfire_red;
                case "黄色":
                    return R.mipmap.ic_alert_forestfire_yellow;
            }
        } else if ("霾".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_haze_orange;
                case "红色":
                    return R.mipmap.ic_alert_haze_red;
                case "黄色":
                    return R.mipmap.ic_alert_haze_yellow;
            }
        } else if ("霜冻".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_frost_orange;
                case "黄色":
                    return R.mipmap.ic_alert_frost_yellow;
                case "蓝色":
                    return R.mipmap.ic_alert_frost_blue;
            }
        } else if ("道路结冰".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_roadicing_orange;
                case "红色":
                    return R.mipmap.ic_alert_roadicing_red;
                case "黄色":
                    return R.mipmap.ic_alert_roadicing_yellow;
            }
        } else if ("大雾".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_heavyfog_orange;
                case "红色":
                    return R.mipmap.ic_alert_heavyfog_red;
                case "黄色":
                    return R.mipmap.ic_alert_heavyfog_yellow;
            }
        } else if ("寒潮".equals(type)) {
            switch (level) {
                case "橙色":
                    return R.mipmap.ic_alert_coldwave_orange;
                case "红色":
                    return R.mipmap.ic_alert_coldwave_red;
                case "黄色":
                    return R.mipmap.ic_alert_coldwave_yellow;
                case "蓝色":
                    return R.mipmap.ic_alert_coldwave_blue;
            }

        }
        // 0 signals that no icon exists for this type and level pair; getAlertIconOrDefault relies
        // on this value to pick a generic icon.
        return 0;
    }

    /**
     * Wraps getAlertIconRes so callers always get a drawable: null arguments give the blue
     * default, and a known type with an unlisted color falls back to a generic icon of that color.
     */
    public static int getAlertIconOrDefault(String type, String level) {
        if (type != null && level != null) {
            int resId = getAlertIconRes(type, level);
            if (resId != 0) {
                return resId;
            }
            // Unrecognized colors, including "白色", use the blue generic icon, so for example an
            // unknown type with level "红色" yields the red generic icon.
            switch (level) {
                case "蓝色":
                    return R.mipmap.ic_alert_default_blue;
                case "黄色":
                    return R.mipmap.ic_alert_default_yellow;
                case "橙色":
                    return R.mipmap.ic_alert_default_orange;
                case "红色":
                    return R.mipmap.ic_alert_default_red;
                default:
                    return R.mipmap.ic_alert_default_blue;
            }
        } else {
            return R.mipmap.ic_alert_default_blue;
        }
    }

    /*预警颜色对应的严重程度*/
    public static String getWarningLevelDescription(String level) {
        // Null is handled before the switch because switching on a null String throws
        // NullPointerException; it gets the same text as "蓝色".
        if (level == null) {
            return "一般";
        }
        switch (level) {
            case "蓝色":
                return "一般";
            case "黄色":
                return "较严重";
            case "橙色":
                return "严重";
            case "红色":
                return "特别严重";
            case "白色":
                return "普通";
            // Unknown levels return an empty string rather than null, so callers can display the
            // result without a null check.
            default:
                return "";
        }
    }

    /*获取本地星期*/
    public static String getLocalizedWeekday(Context context, String chineseWeekday) {
        // Both "星期天" and "星期日" map to the sunday resource; any other input is returned unchanged,
        // and a null argument throws from the switch.
        switch (chineseWeekday) {
            case "星期一":
                return context.getString(R.string.monday);
            case "星期二":
                return context.getString(R.string.tuesday);
            case "星期三":
                return context.getString(R.string.wednesday);
            case "星期四":
                return context.getString(R.string.thursday);
            case "星期五":
                return context.getString(R.string.friday);
            case "星期六":
                return context.getString(R.string.saturday);
            case "星期天":
            case "星期日":
                return context.getString(R.string.sunday);
            default:
                return chineseWeekday;
        }

    }

    /**
     * Splits on the character "风", so "东北风3级" gives ["东北", "3级"] and "东风" gives ["东"] because
     * String.split drops trailing empty strings; null input is caught and returns null.
     */
    public static String[] splitByWind(String wind) {
        try {
            return wind.split("风");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 根据风向文字获取风向图标资源。
     * 该方法将风向以字符串形式传入，根据不同的风向值返回相应的风向图标资源。
     *
     * @param wind 风向的字符串表示。
     * @return 风向对应的图标资源ID。
     */
    public static int getWindIcon(String wind) {
        // Each of the eight compass directions has its own icon; a null argument throws
        // NullPointerException from the string switch.
        switch (wind) {
            case "北风":
                return (R.drawable.ic_wind_5);
            case "东北风":
                return (R.drawable.ic_wind_6);
            case "东风":
                return (R.drawable.ic_wind_7);
            case "东南风":
                return (R.drawable.ic_wind_8);
            case "南风":
                return (R.drawable.ic_wind_1);
            case "西南风":
                return (R.drawable.ic_wind_2);
            case "西风":
                return (R.drawable.ic_wind_3);
            case "西北风":
                return (R.drawable.ic_wind_4);
        }
        // Any unrecognized text shares the icon used for "西风".
        return (R.drawable.ic_wind_3);
    }

    /**
     * Strips angle brackets and then keeps only the second dash-separated segment, so "<北京>-朝阳"
     * becomes "北京-朝阳" and then "朝阳", and "A-B-C" becomes "B".
     */
    public static String cleanCityName(String cityName) {
        try {
            if (cityName.contains("<")) {
                cityName = cityName.replace("<", "");
            }
            if (cityName.contains(">")) {
                cityName = cityName.replace(">", "");
            }
            // Input such as "北京-" splits to a single element, so index 1 throws; the catch then
            // returns the bracket-stripped name, since cityName was already reassigned, and null
            // input returns null.
            if (cityName.contains("-")) {
                cityName = cityName.split("-")[1];
            }
        } catch (Exception e) {
        }
        return cityName;
    }

    /**
     * Uses dayNightState when updateDayNightState has set it to 0 or 1; while it is -1 the local
     * clock decides, with night from 18:00 up to but not including 06:00.
     */
    public static boolean isNightTime() {
        if (dayNightState == -1) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return hour < 6 || hour >= 18;
        } else {
            return dayNightState == 1;
        }
    }

    /**
     * Styles a TextView with the level label and its background drawable; an empty reading is
     * treated as "10", and non-numeric text throws from Float.valueOf.
     */
    public static void setAirStateView(TextView airState, String value) {

        if (TextUtils.isEmpty(value)) {
            value = "10";
        }

        String level = getAirLevel(Float.valueOf(value));

        airState.setText(level);

        switch (level) {
            case "优质":
                airState.setText("优质");
                airState.setBackgroundResource(R.drawable.air_state_you);
                airState.setTextColor(Color.parseColor("#1FD373"));
                break;
            case "良好":
                airState.setText("良好");
                airState.setBackgroundResource(R.drawable.air_state_liang);
                airState.setTextColor(Color.parseColor("#F5A610"));
                break;
            case "轻度":
                airState.setText("轻度");
                airState.setBackgroundResource(R.drawable.air_state_qingdu);
                airState.setTextColor(Color.parseColor("#D66B23"));
                break;
            case "中度":
                airState.setText("中度");
                airState.setBackgroundResource(R.drawable.air_state_zhongdu);
                airState.setTextColor(Color.parseColor("#D0461D"));
                break;
            case "重度":
                airState.setText("重度");
                airState.setBackgroundResource(R.drawable.air_state_zhong);
                airState.setTextColor(Color.parseColor("#FF3636"));
                break;
            case "严重":
                airState.setText("严重");
                airState.setBackgroundResource(R.drawable.air_state_yanzhong);
                airState.setTextColor(Color.parseColor("#5830C9"));
                break;
        }

        // This last call runs after the switch for every level, so the text color that remains is
        // white and the per-level colors set above do not persist.
        airState.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * Works like setAirStateView but appends the original reading string to the label, so "135"
     * shows as "轻度 135"; an empty reading shows as "优质 10".
     */
    public static void setAirStateWithValue(TextView airState, String value) {

        if (TextUtils.isEmpty(value)) {
            value = "10";
        }

        String level = getAirLevel(Float.valueOf(value));

        airState.setText(level);

        switch (level) {
            case "优质":
                airState.setText("优质 " + value);
                airState.setBackgroundResource(R.drawable.air_state_you);
                airState.setTextColor(Color.parseColor("#1FD373"));
                break;
            case "良好":
                airState.setText("良好 " + value);
                airState.setBackgroundResource(R.drawable.air_state_liang);
                airState.setTextColor(Color.parseColor("#F5A610"));
                break;
            case "轻度":
                airState.setText("轻度 " + value);
                airState.setBackgroundResource(R.drawable.air_state_qingdu);
                airState.setTextColor(Color.parseColor("#D66B23"));
                break;
            case "中度":
                airState.setText("中度 " + value);
                airState.setBackgroundResource(R.drawable.air_state_zhongdu);
                airState.setTextColor(Color.parseColor("#D0461D"));
                break;
            case "重度":
                airState.setText("重度 " + value);
                airState.setBackgroundResource(R.drawable.air_state_zhong);
                airState.setTextColor(Color.parseColor("#FF3636"));
                break;
            case "严重":
                airState.setText("严重 " + value);
                airState.setBackgroundResource(R.drawable.air_state_yanzhong);
                airState.setTextColor(Color.parseColor("#5830C9"));
                break;
        }

        // As in setAirStateView, this final call leaves the text white whatever level was chosen.
        airState.setTextColor(Color.parseColor("#ffffff"));

    }

    /*当前时间在start与end之间为0（白天），否则为1（夜间），无法判断为-1*/
    public static int updateDayNightState(String start, String end) {
        // Null start or end resets the shared state to unknown, which makes isNightTime fall back
        // to the clock.
        if (start == null || end == null) {
            dayNightState = -1;
        } else {
            try {
                // Every string is split on ":" and only its first two fields are used; a missing
                // field or non-integer text throws into the catch, which sets the state to -1.
                String[] now = LunarCalendar.formatCurrentTime(LunarCalendar.TIME_FORMAT).split(":");
                String[] begin = start.split(":");
                String[] over = end.split(":");

                // Times are converted to seconds since midnight from hours and minutes only; for
                // start "06:30" and end "18:45" this gives 23400 and 67500.
                int totalDayNum = Integer.valueOf(begin[0]) * 60 * 60 + Integer.valueOf(begin[1]) * 60;
                int totalNightNum = Integer.valueOf(over[0]) * 60 * 60 + Integer.valueOf(over[1]) * 60;
                int totalNum = Integer.valueOf(now[0]) * 60 * 60 + Integer.valueOf(now[1]) * 60;

                // The comparison is strict, so a current time equal to start or end counts as
                // night; with the numbers above, 12:00 (43200) gives 0, and if start is later than
                // end the test is never true, giving 1.
                if (totalDayNum < totalNum && totalNum < totalNightNum) {
                    dayNightState = 0;
                } else {
                    dayNightState = 1;
                }

            } catch (Exception e) {
                dayNightState = -1;
            }
        }

        return dayNightState;
    }

    /**
     * Sets one of five backgrounds by alert color; an unlisted color leaves the view's background
     * unchanged, and a null level throws NullPointerException from the switch.
     */
    public static void setWarningBackground(View view, String level) {

        switch (level) {
            case "蓝色":
                view.setBackgroundResource(R.drawable.warning_level_1);
                break;
            case "黄色":
                view.setBackgroundResource(R.drawable.warning_level_2);
                break;
            case "橙色":
                view.setBackgroundResource(R.drawable.warning_level_3);
                break;
            case "红色":
                view.setBackgroundResource(R.drawable.warning_level_4);
                break;
            case "白色":
                view.setBackgroundResource(R.drawable.warning_level_5);
                break;
        }

    }
}
