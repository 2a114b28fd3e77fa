/*
 * Maps drawable resource names to the int ids that image setters and Resources lookups accept.
 * Each field is a plain int in the 0x7F08xxxx range, ordered by name. Nothing in the type stops
 * code from passing an id from another R class where a drawable id is expected.
 */
package com.elvitro.tqyt;

public final class R$drawable {
    /**
     * air_background_1 to _6 hold the consecutive ids 2131230805 to 2131230810.
     * air_background_white follows at 2131230811 only because of its name. Code that picks a
     * background by level should therefore map each level to its field explicitly.
     */
    public static int air_background_1 = 2131230805;
    public static int air_background_2 = 2131230806;
    public static int air_background_3 = 2131230807;
    public static int air_background_4 = 2131230808;
    public static int air_background_5 = 2131230809;
    public static int air_background_6 = 2131230810;
    public static int air_background_white = 2131230811;
    public static int air_hint_content = 2131230812;
    public static int air_state_liang = 2131230813;
    public static int air_state_qingdu = 2131230814;
    public static int air_state_yanzhong = 2131230815;
    public static int air_state_you = 2131230816;
    public static int air_state_zhong = 2131230817;
    public static int air_state_zhongdu = 2131230818;
    public static int bg_btn_cancel = 2131230821;
    public static int bg_btn_sure = 2131230822;
    /**
     * btn_lifeindex here is 2131230829, while R$id.btn_lifeindex is 2131296367. Both are int, so
     * mixing the two compiles, and the mistake only shows when the resource lookup runs.
     */
    public static int btn_lifeindex = 2131230829;
    public static int btn_lifeindex_gay = 2131230830;
    public static int btn_location = 2131230831;
    public static int customer_service_background = 2131230836;
    public static int day_point_selected = 2131230837;
    public static int day_point_unselected = 2131230838;
    public static int hour_24_float = 2131230847;
    public static int ic_action_previous_item = 2131230848;
    public static int ic_add_city = 2131230849;
    public static int ic_back_month = 2131230850;
    public static int ic_bottom_menu_air = 2131230851;
    /**
     * Each bottom-menu icon has a _select partner whose id is exactly one higher, for example
     * ic_bottom_menu_home 2131230855 and ic_bottom_menu_home_select 2131230856. The +1 comes from
     * name sorting and is not a rule to rely on.
     */
    public static int ic_bottom_menu_air_select = 2131230852;
    public static int ic_bottom_menu_fort_day = 2131230853;
    public static int ic_bottom_menu_fort_day_select = 2131230854;
    public static int ic_bottom_menu_home = 2131230855;
    public static int ic_bottom_menu_home_select = 2131230856;
    public static int ic_gps = 2131230857;
    public static int ic_humidity = 2131230858;
    public static int ic_lifeindex_carwash = 2131230859;
    public static int ic_location_red = 2131230860;
    public static int ic_next_month = 2131230864;
    public static int ic_quality_good = 2131230865;
    public static int ic_quality_little = 2131230866;
    public static int ic_quality_medium = 2131230867;
    public static int ic_quality_nice = 2131230868;
    public static int ic_quality_serious = 2131230869;
    public static int ic_quality_terrible = 2131230870;
    public static int ic_search_delete = 2131230871;
    public static int ic_setting_agreement = 2131230872;
    public static int ic_setting_company = 2131230873;
    public static int ic_setting_shengji = 2131230874;
    public static int ic_weather_229 = 2131230875;
    public static int ic_weather_cloudy_day = 2131230876;
    public static int ic_weather_cloudy_night = 2131230877;
    public static int ic_weather_foggy = 2131230878;
    public static int ic_weather_haze = 2131230879;
    public static int ic_weather_ice_rain = 2131230880;
    public static int ic_weather_moderate_rain = 2131230881;
    public static int ic_weather_moderate_snow = 2131230882;
    public static int ic_weather_no = 2131230883;
    public static int ic_weather_overcast = 2131230884;
    public static int ic_weather_sand_or_dust = 2131230885;
    public static int ic_weather_sunny_day = 2131230886;
    public static int ic_weather_sunny_night = 2131230887;
    /**
     * ic_wind_1 to ic_wind_8 are consecutive, 2131230888 to 2131230895, because single digits sort
     * in numeric order.
     */
    public static int ic_wind_1 = 2131230888;
    public static int ic_wind_2 = 2131230889;
    public static int ic_wind_3 = 2131230890;
    public static int ic_wind_4 = 2131230891;
    public static int ic_wind_5 = 2131230892;
    public static int ic_wind_6 = 2131230893;
    public static int ic_wind_7 = 2131230894;
    public static int ic_wind_8 = 2131230895;
    public static int icon_add_city = 2131230896;
    public static int icon_air_bad = 2131230897;
    public static int icon_air_best = 2131230898;
    public static int icon_ascen = 2131230899;
    public static int icon_back_black = 2131230900;
    public static int icon_calendar_down = 2131230901;
    public static int icon_chuanghu = 2131230902;
    public static int icon_city_location = 2131230903;
    public static int icon_customer_service = 2131230904;
    public static int icon_del_life_service = 2131230905;
    public static int icon_drop = 2131230906;
    public static int icon_edit_city = 2131230907;
    public static int icon_gray_right = 2131230908;
    public static int icon_group = 2131230909;
    public static int icon_kejiandu = 2131230910;
    public static int icon_kongqi = 2131230911;
    public static int icon_lifeindex_location = 2131230912;
    public static int icon_location_fail = 2131230913;
    public static int icon_month_in = 2131230914;
    public static int icon_month_out = 2131230915;
    public static int icon_moon = 2131230916;
    public static int icon_pk = 2131230917;
    public static int icon_qiya = 2131230918;
    public static int icon_rank = 2131230919;
    public static int icon_refresh = 2131230920;
    public static int icon_refresh_finish = 2131230921;
    public static int icon_right = 2131230922;
    public static int icon_search = 2131230923;
    public static int icon_search_city = 2131230924;
    public static int icon_service = 2131230925;
    public static int icon_setting = 2131230926;
    public static int icon_setting_private = 2131230927;
    public static int icon_sun = 2131230928;
    public static int icon_taifeng = 2131230929;
    public static int icon_weather_bingbao = 2131230930;
    /**
     * The icon_weather_image_ fields sort as text, not as numbers. _1 is 2131230932 and _10 is
     * 2131230933, while _5, _6 and _9 come last, at 2131230958 to 2131230960. The numbers present
     * are 0, 1, 5, 6, 9 to 17, 19 to 27, 30 to 32, 34, 35 and 37 to 39. An id therefore cannot be
     * derived from a weather number by arithmetic.
     */
    public static int icon_weather_image_0 = 2131230931;
    public static int icon_weather_image_1 = 2131230932;
    public static int icon_weather_image_10 = 2131230933;
    public static int icon_weather_image_11 = 2131230934;
    public static int icon_weather_image_12 = 2131230935;
    public static int icon_weather_image_13 = 2131230936;
    public static int icon_weather_image_14 = 2131230937;
    public static int icon_weather_image_15 = 2131230938;
    public static int icon_weather_image_16 = 2131230939;
    public static int icon_weather_image_17 = 2131230940;
    public static int icon_weather_image_19 = 2131230941;
    public static int icon_weather_image_20 = 2131230942;
    public static int icon_weather_image_21 = 2131230943;
    public static int icon_weather_image_22 = 2131230944;
    public static int icon_weather_image_23 = 2131230945;
    public static int icon_weather_image_24 = 2131230946;
    public static int icon_weather_image_25 = 2131230947;
    public static int icon_weather_image_26 = 2131230948;
    public static int icon_weather_image_27 = 2131230949;
    public static int icon_weather_image_30 = 2131230950;
    public static int icon_weather_image_31 = 2131230951;
    public static int icon_weather_image_32 = 2131230952;
    public static int icon_weather_image_34 = 2131230953;
    public static int icon_weather_image_35 = 2131230954;
    public static int icon_weather_image_37 = 2131230955;
    public static int icon_weather_image_38 = 2131230956;
    public static int icon_weather_image_39 = 2131230957;
    public static int icon_weather_image_5 = 2131230958;
    public static int icon_weather_image_6 = 2131230959;
    public static int icon_weather_image_9 = 2131230960;
    public static int icon_weather_location_page_ok = 2131230961;
    public static int icon_wendu_rank = 2131230962;
    public static int icon_withe_back = 2131230963;
    public static int icon_wx_empty = 2131230964;
    /**
     * icon_yinliang1 to 4 likewise run consecutively, from 2131230965 to 2131230968.
     */
    public static int icon_yinliang1 = 2131230965;
    public static int icon_yinliang2 = 2131230966;
    public static int icon_yinliang3 = 2131230967;
    public static int icon_yinliang4 = 2131230968;
    public static int im_contact_us = 2131230969;
    public static int image_splash = 2131230970;
    public static int img_guide_four = 2131230971;
    public static int img_guide_one = 2131230972;
    public static int img_guide_three = 2131230973;
    public static int img_guide_two = 2131230974;
    public static int item_selected_city_add_bg = 2131230975;
    public static int item_selected_city_header_bg = 2131230976;
    public static int item_white_click = 2131230977;
    public static int lifeindex_background = 2131230978;
    public static int lifeindex_head_blue = 2131230979;
    public static int list_switch = 2131230980;
    /**
     * The moon drawables follow text order too: moon1, moon13, moon16, moon17, moon2, moon23,
     * moon28 and moon8 hold 2131230983 through 2131230990 in that order. For example, moon2 is not
     * moon1 plus one.
     */
    public static int moon1 = 2131230983;
    public static int moon13 = 2131230984;
    public static int moon16 = 2131230985;
    public static int moon17 = 2131230986;
    public static int moon2 = 2131230987;
    public static int moon23 = 2131230988;
    public static int moon28 = 2131230989;
    public static int moon8 = 2131230990;
    public static int privacy_background = 2131231006;
    public static int rsb_default_thumb = 2131231007;
    public static int search_city = 2131231010;
    public static int shape_calendar = 2131231011;
    public static int shape_calendar_gray = 2131231012;
    public static int shape_circle_btn_cancel_normal = 2131231013;
    public static int shape_circle_btn_cancel_pressed = 2131231014;
    public static int shape_circle_btn_sure_normal = 2131231015;
    public static int shape_circle_btn_sure_pressed = 2131231016;
    public static int shape_circle_dialog = 2131231017;
    public static int shape_circle_hbao = 2131231018;
    public static int shape_circle_toast = 2131231019;
    public static int shape_guide = 2131231020;
    public static int shape_lunar = 2131231021;
    public static int shape_side_bar_bg = 2131231022;
    public static int tab_air = 2131231023;
    public static int tab_day = 2131231024;
    public static int tab_weather = 2131231025;
    public static int tip_icon = 2131231026;
    /**
     * warning_level_1 to _5 run consecutively from 2131231186 to 2131231190.
     */
    public static int warning_level_1 = 2131231186;
    public static int warning_level_2 = 2131231187;
    public static int warning_level_3 = 2131231188;
    public static int warning_level_4 = 2131231189;
    public static int warning_level_5 = 2131231190;
    public static int water = 2131231191;
    public static int wea_background = 2131231192;
    public static int weather_day_tab = 2131231193;
    public static int weather_details_tab = 2131231194;
    public static int weather_play = 2131231195;
    public static int weather_play_background = 2131231196;
    public static int yt_ad_waste_src = 2131231197;
    public static int yt_bg_splash_center = 2131231198;
    public static int yt_cion_chuxing = 2131231199;
    public static int zx_air_quality_zhongdu = 2131231200;
    public static int zx_air_quality_zzdu = 2131231201;
    public static int zx_air_qutality_chenlian = 2131231202;
    public static int zx_air_qutality_guomin = 2131231203;
    public static int zx_air_qutality_kongtiao = 2131231204;
    public static int zx_air_qutality_liang = 2131231205;
    public static int zx_air_qutality_qindu = 2131231206;
    public static int zx_air_qutality_yanzhong = 2131231207;
    public static int zx_air_qutality_you = 2131231208;

    /**
     * The private constructor blocks instances; only the static ids are meant to be read.
     */
    private R$drawable() {
    }
}
