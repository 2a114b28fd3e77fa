/*
 * Every value is computed from the place, the date and a draw seeded from both, so the same place
 * and time always give the same answer, where a real weather service reports observed and forecast
 * weather.
 */
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SplittableRandom;

import app.utils.LunarCalendar;

/**
 * The server stand-in's weather of a place (part of stubs/server): temperatures from the latitude,
 * the season and the hour (colder on the western plateau), conditions whose chance of rain grows
 * towards the east, the south and summer, sun times from the place and the date, air quality that
 * worsens in northern winters, and a steady variation of its own for each place and day.
 */
class Climate {
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] STEMS = "甲乙丙丁戊己庚辛壬癸".split("");
    private static final String[] BRANCHES = "子丑寅卯辰巳午未申酉戌亥".split("");
    private static final String[][] OFFICERS = {
            {"出行 上任 会友 祈福", "动土 开仓 嫁娶"}, {"祭祀 沐浴 扫舍 求医", "嫁娶 出行"},
            {"祈福 开市 交易 纳财", "动土 栽种 安葬"}, {"修饰垣墙 平治道涂", "嫁娶 开市 安葬"},
            {"祭祀 纳采 订盟 交易", "诉讼 出行 栽种"}, {"捕捉 祭祀 立券", "开市 出行 搬家"},
            {"求医 破屋 拆卸", "嫁娶 开市 出行 动土"}, {"祭祀 安床 沐浴", "登高 出行 行船"},
            {"嫁娶 开市 入学 出行 纳财", "诉讼"}, {"纳财 捕捉 栽种", "出行 安葬 开市"},
            {"开市 嫁娶 出行 入学 动土", "安葬 伐木"}, {"筑堤 补垣 安葬", "开市 出行 求医 动土"}};
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final int[] AQI_BOUNDS = {50, 100, 150, 200, 300};
    private final String seed;
    private final double lat;
    private final double lon;

    Climate(String seed, double lat, double lon) {
        this.seed = seed;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * A steady number in [0, 1) for this place and key.
     */
    private double noise(String key) {
        return new SplittableRandom((seed + key).hashCode()).nextDouble();
    }

    /**
     * 0 in mid-January to 1 in mid-July.
     */
    private static double summer(LocalDate date) {
        return (1 - Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.25)) / 2;
    }

    private double meanTemp(LocalDate date) {
        double annual = 24 - 0.75 * (lat - 20) - (lon < 103 ? 8 : 0);
        double amplitude = 4 + 0.5 * Math.max(0, lat - 18);
        return annual + amplitude * (2 * summer(date) - 1) + (noise("t" + date) - 0.5) * 4;
    }

    private double range(LocalDate date) {
        return 6 + 0.12 * Math.max(0, lat - 18) - (rainy(condition(date, "d")) ? 3 : 0);
    }

    /**
     * The condition code (qing, yun, yin, yu, lei, xue, wu, shachen) by day ("d") or night ("n").
     */
    String condition(LocalDate date, String part) {
        double summer = summer(date);
        double wet = Math.max(0, Math.min(1, (lon - 95) / 30)) * (0.12 + 0.33 * summer) + (lat < 30 ? 0.08 : 0);
        double draw = noise("c" + part + date);
        if (draw < wet) {
            if (meanTemp(date) <= 1) {
                return "xue";
            }
            return summer > 0.6 && noise("l" + date) < 0.4 ? "lei" : "yu";
        } else if (draw < wet + 0.15) {
            return "yin";
        } else if (draw < wet + 0.42) {
            return "yun";
        } else if (draw > 0.96 && lat > 35 && summer < 0.3) {
            return lon < 112 ? "shachen" : "wu";
        }
        return "qing";
    }

    private static boolean rainy(String code) {
        return code.equals("yu") || code.equals("lei") || code.equals("xue");
    }

    private static String text(String code) {
        switch (code) {
            case "yun":
                return "多云";
            case "yin":
                return "阴";
            case "yu":
                return "小雨";
            case "lei":
                return "雷阵雨";
            case "xue":
                return "小雪";
            case "wu":
                return "雾";
            case "shachen":
                return "扬沙";
            default:
                return "晴";
        }
    }

    int high(LocalDate date) {
        return (int) Math.round(meanTemp(date) + range(date) / 2);
    }

    int low(LocalDate date) {
        return (int) Math.round(meanTemp(date) - range(date) / 2);
    }

    private int hourTemp(LocalDate date, int hour) {
        return (int) Math.round(meanTemp(date) + range(date) / 2 * Math.cos(2 * Math.PI * (hour - 14) / 24));
    }

    private String wind(LocalDate date) {
        double summer = summer(date);
        int base = summer > 0.5 ? 4 : 0;
        return WINDS[(base + (int) (noise("w" + date) * 3) + 7) % 8];
    }

    private int windLevel(LocalDate date) {
        return 1 + (int) (noise("s" + date) * 5);
    }

    /**
     * "<3级" for a light wind, else a range such as "3-4级".
     */
    private String windSpeed(LocalDate date) {
        int level = windLevel(date);
        return level <= 2 ? "<3级" : level + "-" + (level + 1) + "级";
    }

    int aqi(LocalDate date, int hour) {
        double north = Math.max(0, Math.min(1, (lat - 28) / 14));
        double base = 35 + 110 * north * (1 - summer(date)) + (lon > 105 ? 15 : 0);
        double value = base * (0.6 + 0.8 * noise("a" + date)) * (rainy(condition(date, "d")) ? 0.6 : 1) + (hour >= 20 || hour < 3 ? 10 : 0);
        return (int) Math.max(12, Math.min(380, Math.round(value)));
    }

    /**
     * The index in LEVELS of a value against the upper bounds of the levels below the worst.
     */
    private static int level(long value, int... bounds) {
        int level = 0;
        while (level < bounds.length && value > bounds[level]) {
            level++;
        }
        return level;
    }

    /**
     * Sunrise and sunset in China's standard time: [minutes after midnight].
     */
    private int[] sun(LocalDate date) {
        double radians = Math.PI / 180;
        int day = date.getDayOfYear();
        double declination = 23.44 * Math.sin(2 * Math.PI * (284 + day) / 365);
        double cos = (Math.sin(-0.833 * radians) - Math.sin(lat * radians) * Math.sin(declination * radians))
                / (Math.cos(lat * radians) * Math.cos(declination * radians));
        double hourAngle = Math.acos(Math.max(-1, Math.min(1, cos))) / radians;
        double b = 2 * Math.PI * (day - 81) / 364;
        double equation = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 720 + (120 - lon) * 4 - equation;
        return new int[]{(int) Math.round(noon - hourAngle * 4), (int) Math.round(noon + hourAngle * 4)};
    }

    private static String clock(int minutes) {
        minutes = Math.floorMod(minutes, 1440);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static LunarCalendar lunar(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth(), 12, 0);
        return new LunarCalendar(calendar);
    }

    private static String moonPhrase(int lunarDay) {
        if (lunarDay == 1) {
            return "新月";
        } else if (lunarDay <= 6) {
            return "娥眉月";
        } else if (lunarDay <= 8) {
            return "上弦月";
        } else if (lunarDay <= 14) {
            return "盈凸月";
        } else if (lunarDay <= 16) {
            return "满月";
        } else if (lunarDay <= 21) {
            return "亏凸月";
        } else if (lunarDay <= 23) {
            return "下弦月";
        }
        return "残月";
    }

    /**
     * The condition at an hour: the night's before sunrise and after sunset, else the day's.
     */
    private String conditionAt(LocalDate date, int hour) {
        int[] sun = sun(date);
        return condition(date, hour * 60 < sun[0] || hour * 60 > sun[1] ? "n" : "d");
    }

    private Map<String, Object> hour(LocalDate date, int hour) {
        String code = conditionAt(date, hour);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("hours", String.format("%02d时", hour));
        item.put("wea", text(code));
        item.put("wea_img", code);
        item.put("tem", String.valueOf(hourTemp(date, hour)));
        item.put("win", wind(date));
        item.put("win_speed", windLevel(date) + "级");
        item.put("aqinum", String.valueOf(aqi(date, hour)));
        return item;
    }

    private Map<String, Object> air(int aqi, String updateTime) {
        Map<String, Object> air = new LinkedHashMap<>();
        air.put("update_time", updateTime);
        put(air, "pm25", Math.round(aqi * 0.7), 35, 75, 115, 150, 250);
        put(air, "pm10", Math.round(aqi * 1.1), 50, 150, 250, 350, 420);
        put(air, "o3", Math.round(40 + noise("o3") * 60), 160, 200, 300, 400, 800);
        put(air, "no2", Math.round(15 + aqi * 0.3), 100, 200, 700, 1200, 2340);
        put(air, "so2", Math.round(4 + aqi * 0.05), 50, 150, 475, 800, 1600);
        air.put("co", String.format("%.1f", 0.4 + aqi / 250.0));
        air.put("co_desc", LEVELS[0]);
        air.put("kouzhao", aqi > 150 ? "建议佩戴口罩" : "无需戴口罩");
        air.put("waichu", aqi > 200 ? "减少外出" : "适宜外出");
        air.put("yundong", aqi > 100 ? "减少户外运动" : "适宜户外运动");
        air.put("kaichuang", aqi > 100 ? "不宜开窗" : "适宜开窗");
        air.put("jinghuaqi", aqi > 100 ? "建议开启净化器" : "无需开启净化器");
        return air;
    }

    private static void put(Map<String, Object> air, String name, long value, int... bounds) {
        air.put(name, String.valueOf(value));
        air.put(name + "_desc", LEVELS[level(value, bounds)]);
    }

    private static String airTips(int level) {
        String[] tips = {"空气很好，可以外出活动，呼吸新鲜空气", "空气可接受，极少数敏感人群应减少户外活动",
                "敏感人群减少长时间、高强度的户外活动", "减少户外活动，外出时佩戴口罩", "避免户外活动，关闭门窗",
                "留在室内，停止户外活动"};
        return tips[level];
    }

    private List<Object> alarms(LocalDate date, int aqi) {
        List<Object> alarms = new ArrayList<>();
        if (high(date) >= 35) {
            alarms.add(fields("alarm_type", "高温", "alarm_level", "黄色", "alarm_content", "预计今天最高气温将达35℃以上，请注意防暑降温。"));
        }
        if (low(date) <= -10) {
            alarms.add(fields("alarm_type", "寒潮", "alarm_level", "蓝色", "alarm_content", "受冷空气影响，预计气温将明显下降，最低气温零下10℃以下，请注意防寒保暖。"));
        }
        if (condition(date, "d").equals("lei")) {
            alarms.add(fields("alarm_type", "雷电", "alarm_level", "黄色", "alarm_content", "预计今天有雷阵雨，并伴有雷电活动，请注意防范。"));
        }
        if (aqi > 200) {
            alarms.add(fields("alarm_type", "霾", "alarm_level", "橙色", "alarm_content", "空气质量较差，出现中度以上霾，请减少户外活动。"));
        }
        return alarms;
    }

    /**
     * An object of the answer from its keys and values, in that order.
     */
    private static Map<String, Object> fields(String... keysAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    /**
     * The weather now (version v63): conditions, temperatures, wind, air, sun, the next 24 hours
     * and the warnings.
     */
    Map<String, Object> now(LocalDateTime time) {
        LocalDate today = time.toLocalDate();
        int hour = time.getHour();
        int[] sun = sun(today);
        String code = conditionAt(today, hour);
        int aqi = aqi(today, hour);
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("date", today.toString());
        now.put("week", WEEKDAYS[today.getDayOfWeek().getValue() - 1]);
        now.put("wea", text(code));
        now.put("wea_img", code);
        now.put("tem", String.valueOf(hourTemp(today, hour)));
        now.put("tem1", String.valueOf(high(today)));
        now.put("tem2", String.valueOf(low(today)));
        now.put("win", wind(today));
        now.put("win_speed", windLevel(today) + "级");
        now.put("humidity", humidity(today) + "%");
        now.put("visibility", (rainy(code) ? 6 : 18) + "km");
        now.put("pressure", String.valueOf(1013 - (int) (noise("p" + today) * 15)));
        now.put("air", String.valueOf(aqi));
        now.put("air_level", LEVELS[level(aqi, AQI_BOUNDS)]);
        now.put("air_tips", airTips(level(aqi, AQI_BOUNDS)));
        now.put("sunrise", clock(sun[0]));
        now.put("sunset", clock(sun[1]));
        now.put("aqi", air(aqi, time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00"))));
        List<Object> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime at = time.plusHours(i);
            hours.add(hour(at.toLocalDate(), at.getHour()));
        }
        now.put("hours", hours);
        now.put("alarm", alarms(today, aqi));
        return now;
    }

    private int humidity(LocalDate date) {
        int base = (int) (40 + 35 * Math.max(0, Math.min(1, (lon - 95) / 30)) + noise("h" + date) * 10);
        return Math.min(98, base + (rainy(condition(date, "d")) ? 20 : 0));
    }

    /**
     * One day: the days' list fields; with rich also its hours, life indices, rain chance, UV and
     * moon (version v91); with spot also the scenic-spot names of the temperatures.
     */
    Map<String, Object> day(LocalDate date, boolean rich, boolean spot) {
        String dayCode = condition(date, "d");
        String nightCode = condition(date, "n");
        int[] sun = sun(date);
        int aqi = aqi(date, 12);
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date.toString());
        day.put("week", WEEKDAYS[date.getDayOfWeek().getValue() - 1]);
        day.put("weaDate", date.getMonthValue() + "/" + date.getDayOfMonth());
        day.put("wea", dayCode.equals(nightCode) ? text(dayCode) : text(dayCode) + "转" + text(nightCode));
        day.put("wea_img", dayCode);
        day.put("wea_day", text(dayCode));
        day.put("wea_day_img", dayCode);
        day.put("wea_night", text(nightCode));
        day.put("wea_night_img", nightCode);
        day.put(spot ? "tem_day" : "tem1", String.valueOf(high(date)));
        day.put(spot ? "tem_night" : "tem2", String.valueOf(low(date)));
        day.put("win", wind(date) + windSpeed(date));
        day.put("win_speed", windSpeed(date));
        day.put("air", String.valueOf(aqi));
        day.put("air_level", LEVELS[level(aqi, AQI_BOUNDS)]);
        day.put("humidity", humidity(date) + "%");
        day.put("sunrise", clock(sun[0]));
        day.put("sunset", clock(sun[1]));
        if (rich || spot) {
            List<Object> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                hours.add(hour(date, h));
            }
            day.put("hours", hours);
        }
        if (rich) {
            day.put("rain", String.valueOf(rainy(dayCode) ? 60 + (int) (noise("r" + date) * 35) : (int) (noise("r" + date) * 15)));
            day.put("uvDescription", dayCode.equals("qing") ? (summer(date) > 0.5 ? "强" : "中等") : "弱");
            int lunarDay = lunar(date).getLunarDay();
            int moonrise = sun[0] + (lunarDay - 1) * 50;
            day.put("moonrise", clock(moonrise));
            day.put("moonset", clock(moonrise + 745));
            day.put("moonPhrase", moonPhrase(lunarDay));
            day.put("index", indices(date, dayCode));
        }
        return day;
    }

    private List<Object> indices(LocalDate date, String code) {
        int high = high(date);
        String[] clothes = high >= 30 ? new String[]{"炎热", "建议穿短衫、短裤等清凉夏季服装。"}
                : high >= 23 ? new String[]{"舒适", "建议穿长袖衬衫、单裤等服装。"}
                : high >= 15 ? new String[]{"较舒适", "建议穿薄外套或牛仔裤等服装。"}
                : high >= 5 ? new String[]{"较冷", "建议穿大衣、毛衣等较厚的衣服。"}
                : new String[]{"寒冷", "建议穿羽绒服、棉衣等冬季服装。"};
        boolean wetSoon = rainy(condition(date.plusDays(1), "d")) || rainy(code);
        int windLevel = windLevel(date);
        List<Object> list = new ArrayList<>();
        list.add(fields("title", "紫外线指数", "level", code.equals("qing") ? "强" : "弱", "desc", code.equals("qing") ? "紫外线较强，外出请涂擦防晒霜。" : "紫外线弱，无需特别防护。"));
        list.add(fields("title", "减肥指数", "level", rainy(code) ? "两星" : "四星", "desc", rainy(code) ? "天气较差，建议室内运动。" : "天气较好，适宜户外运动。"));
        list.add(fields("title", "血糖指数", "level", high < 10 ? "易波动" : "较易波动", "desc", "注意饮食规律，适当运动。"));
        list.add(fields("title", "穿衣指数", "level", clothes[0], "desc", clothes[1]));
        list.add(fields("title", "洗车指数", "level", wetSoon ? "不宜" : "适宜", "desc", wetSoon ? "近期有降水，不宜洗车。" : "天气较好，适宜洗车。"));
        list.add(fields("title", "空气污染扩散指数", "level", windLevel >= 3 ? "良" : "较差", "desc", windLevel >= 3 ? "气象条件有利于污染物扩散。" : "气象条件不利于污染物扩散。"));
        return list;
    }

    /**
     * The almanac of a date: its lunar date, its stem and branch, and what it suits and does not,
     * by the day's officer (建除十二神) from the day's branch and the solar month's.
     */
    static Map<String, Object> almanac(LocalDate date) {
        long epochDay = date.toEpochDay();
        int dayBranch = (int) Math.floorMod(epochDay + 5, 12);
        int dayStem = (int) Math.floorMod(epochDay + 7, 10);
        int month = date.getDayOfMonth() >= 6 ? date.getMonthValue() : date.getMonthValue() - 1;
        int monthBranch = Math.floorMod(month, 12);
        String[] officer = OFFICERS[Math.floorMod(dayBranch - monthBranch, 12)];
        Map<String, Object> almanac = new LinkedHashMap<>();
        almanac.put("date", date.toString());
        almanac.put("lunar", lunar(date).toString());
        almanac.put("ganzhi", STEMS[dayStem] + BRANCHES[dayBranch] + "日");
        almanac.put("yi", officer[0]);
        almanac.put("ji", officer[1]);
        return almanac;
    }
}
