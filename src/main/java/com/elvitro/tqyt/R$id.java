/*
 * Maps view ids named in layouts to the int values that findViewById and similar lookups take.
 * Values lie in the 0x7F09xxxx range and rise in name order. An id says nothing about which layout
 * declares the view, and a lookup finds a view only in a hierarchy that contains one with that id.
 */
package com.elvitro.tqyt;

public final class R$id {
    /**
     * action_title here (2131296330) and R$style.action_title (2131755540) share a name but not a
     * value; dialog_title is the same case. Both classes use int, so passing the wrong one is not
     * caught at compile time.
     */
    public static int action_address = 2131296309;
    public static int action_back = 2131296310;
    public static int action_home = 2131296321;
    public static int action_refresh = 2131296328;
    public static int action_title = 2131296330;
    public static int air_view = 2131296334;
    public static int alwaysHide = 2131296339;
    public static int alwaysShow = 2131296340;
    public static int alwaysShowAfterTouch = 2131296341;
    public static int aqi_deteil = 2131296344;
    public static int aqi_icon = 2131296345;
    public static int aqi_layout = 2131296346;
    public static int background = 2131296354;
    /**
     * Short names such as bottom, center, left, right, top, horizontal and vertical are ordinary
     * app ids in 0x7F09xxxx; bottom, for example, is 2131296361. They are not framework
     * android.R.id values, which carry the 0x01 package byte.
     */
    public static int bottom = 2131296361;
    public static int br_view = 2131296363;
    public static int btn_cancel = 2131296364;
    public static int btn_dele = 2131296365;
    public static int btn_into = 2131296366;
    public static int btn_lifeindex = 2131296367;
    public static int btn_ok = 2131296368;
    public static int calendarView = 2131296371;
    public static int cancel_btn = 2131296372;
    public static int center = 2131296374;
    public static int check_update = 2131296379;
    public static int city_name = 2131296383;
    public static int content = 2131296390;
    public static int curve = 2131296394;
    public static int customer_service = 2131296397;
    public static int customer_service_v = 2131296398;
    public static int dashed = 2131296400;
    public static int dialog_detail = 2131296415;
    public static int dialog_sure_btn = 2131296416;
    public static int dialog_title = 2131296417;
    public static int et_search_city = 2131296437;
    public static int fill = 2131296442;
    public static int fixed = 2131296447;
    /**
     * fl_ad, fl_ad1, fl_ad2 and fl_ad_banner are four distinct ids, 2131296448 to 2131296451. A
     * view given one of them is not found by asking for another.
     */
    public static int fl_ad = 2131296448;
    public static int fl_ad1 = 2131296449;
    public static int fl_ad2 = 2131296450;
    public static int fl_ad_banner = 2131296451;
    public static int fl_add_city = 2131296452;
    public static int fl_air_background = 2131296453;
    public static int fl_back_month = 2131296454;
    public static int fl_city = 2131296455;
    public static int fl_current = 2131296456;
    public static int fl_fragment = 2131296457;
    public static int fl_item = 2131296458;
    public static int fl_left_back = 2131296459;
    public static int fl_loading = 2131296460;
    public static int fl_next_month = 2131296461;
    public static int fl_play = 2131296462;
    public static int fl_right = 2131296463;
    public static int flipper_scrollTitle = 2131296465;
    /**
     * fragment_container (2131296467) and fragment_containers (2131296469) differ by one letter
     * but are separate ids. A fragment placed by the wrong one finds no container view.
     */
    public static int fragment_container = 2131296467;
    public static int fragment_containers = 2131296469;
    public static int group_of = 2131296477;
    public static int horizontal = 2131296484;
    public static int hot_layout = 2131296485;
    public static int humidity = 2131296486;
    public static int indexBar = 2131296493;
    /**
     * Mixed-case names sort ahead of underscored ones, because 'A' has a lower character code than
     * '_'. So ivAvatar is 2131296498 and iv_air is 2131296499; progressWebView (2131296621)
     * likewise precedes progress_bar (2131296622).
     */
    public static int ivAvatar = 2131296498;
    public static int iv_air = 2131296499;
    public static int iv_article_photo = 2131296501;
    public static int iv_ascen = 2131296502;
    public static int iv_back = 2131296503;
    public static int iv_bg = 2131296504;
    public static int iv_day_weather = 2131296505;
    public static int iv_delete = 2131296506;
    public static int iv_drop = 2131296508;
    public static int iv_empty = 2131296509;
    public static int iv_loading = 2131296510;
    public static int iv_location = 2131296511;
    public static int iv_max = 2131296512;
    public static int iv_min = 2131296513;
    public static int iv_month_picture = 2131296514;
    public static int iv_night_weather = 2131296515;
    public static int iv_photo = 2131296516;
    public static int iv_play = 2131296517;
    public static int iv_rain = 2131296519;
    public static int iv_right = 2131296520;
    public static int iv_search_delete = 2131296521;
    public static int iv_tem = 2131296522;
    public static int iv_wea_img = 2131296523;
    public static int iv_wea_img2 = 2131296524;
    public static int iv_weather = 2131296525;
    public static int landing_img_slide = 2131296529;
    public static int landing_txt_hint = 2131296530;
    public static int landing_txt_title = 2131296531;
    public static int lay_service = 2131296535;
    public static int lc_rain = 2131296537;
    public static int lc_tem = 2131296538;
    public static int left = 2131296539;
    public static int ll_about = 2131296547;
    public static int ll_calendar = 2131296548;
    public static int ll_cool = 2131296549;
    public static int ll_heat_up = 2131296551;
    public static int ll_high_tem = 2131296552;
    public static int ll_item = 2131296553;
    public static int ll_location = 2131296554;
    public static int ll_low_tem = 2131296555;
    public static int ll_month_day = 2131296556;
    public static int ll_moon = 2131296557;
    public static int ll_point = 2131296558;
    public static int ll_rainfall = 2131296559;
    public static int ll_rank = 2131296560;
    public static int ll_snow = 2131296561;
    public static int ll_tab = 2131296562;
    public static int ll_today = 2131296563;
    public static int ll_tomorrow = 2131296564;
    public static int ll_type = 2131296565;
    public static int ll_user_xieyi = 2131296566;
    public static int ll_weather_hpa = 2131296567;
    public static int ll_yinsi_xieyi = 2131296568;
    public static int lottie_view = 2131296575;
    public static int notic_icon = 2131296595;
    public static int number = 2131296599;
    public static int other = 2131296604;
    public static int pb_load = 2131296614;
    public static int progressWebView = 2131296621;
    public static int progress_bar = 2131296622;
    public static int range = 2131296630;
    public static int rb_air = 2131296633;
    public static int rb_array = 2131296634;
    public static int rb_day = 2131296635;
    public static int rb_weather = 2131296636;
    public static int refreshLayout = 2131296638;
    public static int right = 2131296643;
    public static int rl_empty = 2131296646;
    public static int rl_layout = 2131296647;
    public static int rl_root = 2131296648;
    public static int rl_title = 2131296649;
    public static int rl_title_weather = 2131296650;
    public static int rl_tool = 2131296651;
    public static int rl_wea_title = 2131296652;
    /**
     * rv, rvCity, rv_city and rv_city_list are four separate ids: 2131296653, 2131296654,
     * 2131296659 and 2131296660.
     */
    public static int rv = 2131296653;
    public static int rvCity = 2131296654;
    public static int rv_24_hour_weather = 2131296655;
    public static int rv_24_hourly = 2131296656;
    public static int rv_5_day = 2131296657;
    public static int rv_air = 2131296658;
    public static int rv_city = 2131296659;
    public static int rv_city_list = 2131296660;
    public static int rv_curve_many_days = 2131296661;
    public static int rv_day = 2131296662;
    public static int rv_health = 2131296663;
    public static int rv_life_index = 2131296664;
    public static int rv_life_service = 2131296665;
    public static int rv_list = 2131296666;
    public static int rv_many_days = 2131296667;
    public static int rv_photo = 2131296668;
    public static int rv_province = 2131296669;
    public static int rv_search = 2131296670;
    public static int rv_spot = 2131296671;
    public static int sb_single = 2131296677;
    public static int scroll_view = 2131296683;
    public static int scrollable = 2131296684;
    public static int segment = 2131296695;
    public static int sg_ad_layout = 2131296699;
    public static int showWhenTouch = 2131296704;
    public static int single = 2131296707;
    public static int slidlayout = 2131296709;
    public static int solid = 2131296716;
    public static int splash_container = 2131296719;
    /**
     * The six srl_classics_ ids are consecutive, 2131296728 to 2131296733, only because their
     * names share a prefix.
     */
    public static int srl_classics_arrow = 2131296728;
    public static int srl_classics_center = 2131296729;
    public static int srl_classics_header = 2131296730;
    public static int srl_classics_progress = 2131296731;
    public static int srl_classics_title = 2131296732;
    public static int srl_classics_update = 2131296733;
    public static int sun_view = 2131296746;
    public static int sunrise = 2131296747;
    public static int sunset = 2131296748;
    public static int sure_btn = 2131296749;
    public static int tab_view = 2131296751;
    public static int temp_low_today = 2131296765;
    public static int temp_low_tomorrow = 2131296766;
    public static int temperature1 = 2131296767;
    public static int tip_text = 2131296778;
    public static int toast_tv = 2131296783;
    public static int top = 2131296785;
    public static int ttv_day = 2131296822;
    public static int tv = 2131296823;
    /**
     * tvCity (2131296824) and tv_city (2131296840) are different ids, even though they name the
     * same word.
     */
    public static int tvCity = 2131296824;
    public static int tvName = 2131296825;
    public static int tvSideBarHint = 2131296826;
    public static int tv_air = 2131296827;
    public static int tv_air_level = 2131296828;
    public static int tv_air_state = 2131296829;
    public static int tv_article_operation = 2131296835;
    public static int tv_article_reward = 2131296836;
    public static int tv_article_send = 2131296837;
    public static int tv_article_title = 2131296838;
    public static int tv_cancel = 2131296839;
    public static int tv_city = 2131296840;
    public static int tv_click_number = 2131296841;
    public static int tv_confirm = 2131296842;
    public static int tv_content = 2131296843;
    public static int tv_content1 = 2131296844;
    public static int tv_cool = 2131296845;
    public static int tv_current_date = 2131296846;
    public static int tv_current_day = 2131296847;
    public static int tv_curve_wea = 2131296848;
    public static int tv_date = 2131296849;
    public static int tv_day = 2131296850;
    public static int tv_day_weather = 2131296851;
    public static int tv_farmers_date = 2131296853;
    public static int tv_heat_up = 2131296855;
    public static int tv_high_tem = 2131296856;
    public static int tv_hint = 2131296857;
    public static int tv_hpa = 2131296858;
    public static int tv_humidity = 2131296859;
    public static int tv_ji = 2131296860;
    public static int tv_jiankang = 2131296861;
    public static int tv_laiyuan = 2131296862;
    public static int tv_left_text = 2131296863;
    public static int tv_level = 2131296864;
    public static int tv_lifeindex = 2131296865;
    public static int tv_lifeindex_content = 2131296866;
    public static int tv_lifeindex_state = 2131296867;
    public static int tv_list_wea = 2131296868;
    public static int tv_location = 2131296869;
    public static int tv_look_wea = 2131296870;
    public static int tv_low_tem = 2131296871;
    public static int tv_lunar = 2131296872;
    public static int tv_male_date = 2131296873;
    public static int tv_max_city = 2131296874;
    public static int tv_max_num = 2131296875;
    public static int tv_max_title = 2131296876;
    public static int tv_min_city = 2131296877;
    public static int tv_min_num = 2131296878;
    public static int tv_min_title = 2131296879;
    public static int tv_month_day = 2131296880;
    public static int tv_month_det = 2131296881;
    public static int tv_month_out = 2131296882;
    public static int tv_month_set = 2131296883;
    public static int tv_moon = 2131296884;
    public static int tv_night_weather = 2131296885;
    public static int tv_no_rainy_prompt = 2131296886;
    public static int tv_num = 2131296887;
    public static int tv_prem = 2131296890;
    public static int tv_province = 2131296892;
    public static int tv_rain = 2131296893;
    public static int tv_rain_hint = 2131296894;
    public static int tv_rainfall = 2131296895;
    public static int tv_ranking = 2131296896;
    public static int tv_right_text = 2131296897;
    public static int tv_selected = 2131296898;
    public static int tv_skip = 2131296899;
    public static int tv_snow = 2131296900;
    public static int tv_spot = 2131296901;
    public static int tv_state = 2131296902;
    public static int tv_sun = 2131296903;
    /**
     * tv_tem, tv_tem1 and tv_tem_day sort in that order, 2131296904 to 2131296906, because the
     * digit 1 comes before the underscore.
     */
    public static int tv_tem = 2131296904;
    public static int tv_tem1 = 2131296905;
    public static int tv_tem_day = 2131296906;
    public static int tv_tem_hint = 2131296907;
    public static int tv_tem_hint2 = 2131296908;
    public static int tv_temperature = 2131296909;
    public static int tv_time = 2131296910;
    public static int tv_title = 2131296911;
    public static int tv_title_text = 2131296912;
    public static int tv_type = 2131296913;
    public static int tv_unit = 2131296914;
    public static int tv_uv = 2131296915;
    public static int tv_version_name = 2131296916;
    public static int tv_wea = 2131296917;
    public static int tv_wea2 = 2131296918;
    public static int tv_wea_days_title = 2131296919;
    public static int tv_weather = 2131296920;
    public static int tv_week = 2131296921;
    public static int tv_win = 2131296922;
    public static int tv_win_speed = 2131296923;
    public static int tv_wind_level = 2131296924;
    public static int tv_wind_name = 2131296925;
    public static int tv_wind_ori = 2131296926;
    public static int tv_year = 2131296927;
    public static int tv_yi = 2131296928;
    public static int tv_yonghu = 2131296929;
    public static int update_time = 2131296934;
    public static int v_bar = 2131296936;
    public static int v_state_bar = 2131296937;
    public static int vertical = 2131296938;
    public static int view_bar = 2131296939;
    public static int view_line = 2131296940;
    public static int view_pager = 2131296942;
    public static int vp_guide = 2131296948;
    public static int warning_deteil = 2131296951;
    public static int warning_icon = 2131296952;
    public static int warning_layout = 2131296953;
    public static int weather_type_iv_today = 2131296954;
    public static int weather_type_iv_tomorrow = 2131296955;
    public static int weather_type_tv_today = 2131296956;
    public static int weather_type_tv_tomorrow = 2131296957;
    /**
     * web_view (2131296958) and webview (2131296959) are distinct. A layout that declares one
     * cannot be queried with the other.
     */
    public static int web_view = 2131296958;
    public static int webview = 2131296959;
    public static int wind = 2131296960;
    public static int wrap_content = 2131296963;
    public static int zw_view = 2131296964;

    /**
     * The private constructor keeps this a static holder.
     */
    private R$id() {
    }
}
