/*
 * Maps mipmap resource names to ids in the 0x7F0Dxxxx range. air_unit1 is entry 0, so it equals
 * 0x7F0D0000, which is 2131558400, and later names rise from there.
 */
package com.elvitro.tqyt;

public final class R$mipmap {
    /**
     * air_unit1 to air_unit6 are entries 0 to 5, that is 2131558400 to 2131558405.
     */
    public static int air_unit1 = 2131558400;
    public static int air_unit2 = 2131558401;
    public static int air_unit3 = 2131558402;
    public static int air_unit4 = 2131558403;
    public static int air_unit5 = 2131558404;
    public static int air_unit6 = 2131558405;
    public static int app_icon = 2131558406;
    /**
     * Only duoyun and sun have both _day and _night backgrounds. rain and yin have only _day, and
     * shachen, snow and wumai have neither suffix. A day/night choice therefore has a second field
     * only for duoyun and sun.
     */
    public static int bg_anim_duoyun_day = 2131558407;
    public static int bg_anim_duoyun_night = 2131558408;
    public static int bg_anim_rain_day = 2131558409;
    public static int bg_anim_shachen = 2131558410;
    public static int bg_anim_snow = 2131558411;
    public static int bg_anim_sun_day = 2131558412;
    public static int bg_anim_sun_night = 2131558413;
    public static int bg_anim_wumai = 2131558414;
    public static int bg_anim_yin_day = 2131558415;
    /**
     * The colour variants differ by hazard. coldwave, default, gale, heatwave, rainstorm and
     * snowstorm have blue, orange, red and yellow; drought and hail have only orange and red.
     * forestfire, haze, heavyfog, lightning, roadicing and sandstorm have orange, red and yellow,
     * frost has blue, orange and yellow, and typhoon adds white to all four. A lookup keyed by
     * hazard and colour must handle pairs that have no field.
     */
    public static int ic_alert_coldwave_blue = 2131558416;
    public static int ic_alert_coldwave_orange = 2131558417;
    public static int ic_alert_coldwave_red = 2131558418;
    public static int ic_alert_coldwave_yellow = 2131558419;
    public static int ic_alert_default_blue = 2131558420;
    public static int ic_alert_default_orange = 2131558421;
    public static int ic_alert_default_red = 2131558422;
    public static int ic_alert_default_yellow = 2131558423;
    public static int ic_alert_drought_orange = 2131558424;
    public static int ic_alert_drought_red = 2131558425;
    public static int ic_alert_forestfire_orange = 2131558426;
    public static int ic_alert_forestfire_red = 2131558427;
    public static int ic_alert_forestfire_yellow = 2131558428;
    public static int ic_alert_frost_blue = 2131558429;
    public static int ic_alert_frost_orange = 2131558430;
    public static int ic_alert_frost_yellow = 2131558431;
    public static int ic_alert_gale_blue = 2131558432;
    public static int ic_alert_gale_orange = 2131558433;
    public static int ic_alert_gale_red = 2131558434;
    public static int ic_alert_gale_yellow = 2131558435;
    public static int ic_alert_hail_orange = 2131558436;
    public static int ic_alert_hail_red = 2131558437;
    public static int ic_alert_haze_orange = 2131558438;
    public static int ic_alert_haze_red = 2131558439;
    public static int ic_alert_haze_yellow = 2131558440;
    public static int ic_alert_heatwave_blue = 2131558441;
    public static int ic_alert_heatwave_orange = 2131558442;
    public static int ic_alert_heatwave_red = 2131558443;
    public static int ic_alert_heatwave_yellow = 2131558444;
    public static int ic_alert_heavyfog_orange = 2131558445;
    public static int ic_alert_heavyfog_red = 2131558446;
    public static int ic_alert_heavyfog_yellow = 2131558447;
    public static int ic_alert_lightning_orange = 2131558448;
    public static int ic_alert_lightning_red = 2131558449;
    public static int ic_alert_lightning_yellow = 2131558450;
    public static int ic_alert_rainstorm_blue = 2131558451;
    public static int ic_alert_rainstorm_orange = 2131558452;
    public static int ic_alert_rainstorm_red = 2131558453;
    public static int ic_alert_rainstorm_yellow = 2131558454;
    public static int ic_alert_roadicing_orange = 2131558455;
    public static int ic_alert_roadicing_red = 2131558456;
    public static int ic_alert_roadicing_yellow = 2131558457;
    public static int ic_alert_sandstorm_orange = 2131558458;
    public static int ic_alert_sandstorm_red = 2131558459;
    public static int ic_alert_sandstorm_yellow = 2131558460;
    public static int ic_alert_snowstorm_blue = 2131558461;
    public static int ic_alert_snowstorm_orange = 2131558462;
    public static int ic_alert_snowstorm_red = 2131558463;
    public static int ic_alert_snowstorm_yellow = 2131558464;
    public static int ic_alert_typhoon_blue = 2131558465;
    public static int ic_alert_typhoon_orange = 2131558466;
    public static int ic_alert_typhoon_red = 2131558467;
    public static int ic_alert_typhoon_white = 2131558468;
    public static int ic_alert_typhoon_yellow = 2131558469;
    public static int ic_home_calendar = 2131558470;
    /**
     * ic_wendu_rank (2131558471) is a mipmap and differs from R$drawable.icon_wendu_rank
     * (2131230962), which has its own id.
     */
    public static int ic_wendu_rank = 2131558471;
    public static int icon_calendar_ji1 = 2131558472;
    public static int icon_calendar_yi1 = 2131558473;
    public static int icon_chuanyi1 = 2131558474;
    public static int icon_jianfei1 = 2131558475;
    public static int icon_wuran1 = 2131558476;
    public static int icon_xiche1 = 2131558477;
    public static int icon_xuetang1 = 2131558478;
    public static int icon_ziwaixian1 = 2131558479;

    /**
     * The private constructor leaves only the static ids.
     */
    private R$mipmap() {
    }
}
