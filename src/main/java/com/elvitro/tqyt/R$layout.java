/*
 * Maps layout resource names to the int ids that setContentView and LayoutInflater.inflate take.
 * Ids sit in the 0x7F0Cxxxx range and rise in name order.
 */
package com.elvitro.tqyt;

public final class R$layout {
    /**
     * The 21 activity_ layouts occupy 2131492892 to 2131492912 without a break. activity_my_dialog
     * (2131492904) and activity_my_dialog_single (2131492905) are separate layouts with separate
     * ids.
     */
    public static int activity_about = 2131492892;
    public static int activity_add_city = 2131492893;
    public static int activity_air_details = 2131492894;
    public static int activity_air_hint = 2131492895;
    public static int activity_article_browser = 2131492896;
    public static int activity_browser = 2131492897;
    public static int activity_calendar = 2131492898;
    public static int activity_choose_city = 2131492899;
    public static int activity_city_manager = 2131492900;
    public static int activity_guide = 2131492901;
    public static int activity_location = 2131492902;
    public static int activity_main = 2131492903;
    public static int activity_my_dialog = 2131492904;
    public static int activity_my_dialog_single = 2131492905;
    public static int activity_ranking = 2131492906;
    public static int activity_select_city = 2131492907;
    public static int activity_setting = 2131492908;
    public static int activity_splash = 2131492909;
    public static int activity_trend = 2131492910;
    public static int activity_warning = 2131492911;
    public static int activity_weather_det_manager = 2131492912;
    public static int adapter_city_manager = 2131492913;
    public static int classics_header = 2131492914;
    public static int common_activity_base = 2131492915;
    public static int common_layout_title_bar = 2131492916;
    public static int custom_week_bar = 2131492918;
    public static int dialog_common = 2131492935;
    public static int dialog_customer_service = 2131492936;
    public static int dialog_lifeindex = 2131492937;
    public static int dialog_loacation_load = 2131492938;
    public static int dialog_prem = 2131492939;
    public static int dialog_privacy = 2131492940;
    public static int dialog_weather_warning = 2131492941;
    public static int fm_activity = 2131492942;
    public static int fragment_air = 2131492943;
    public static int fragment_day = 2131492944;
    public static int fragment_weather = 2131492945;
    public static int fragment_weather_details = 2131492946;
    public static int fragment_weather_manager = 2131492947;
    public static int gv_add_city = 2131492948;
    public static int item_air = 2131492949;
    public static int item_air_day = 2131492950;
    public static int item_air_hint = 2131492951;
    public static int item_air_hours = 2131492952;
    public static int item_article_bottom = 2131492953;
    public static int item_article_photo = 2131492954;
    public static int item_city = 2131492955;
    public static int item_health = 2131492956;
    public static int item_life_index = 2131492957;
    public static int item_life_service = 2131492958;
    public static int item_many_days_curve_wea = 2131492959;
    public static int item_many_days_weather = 2131492960;
    public static int item_more_picture_article = 2131492961;
    public static int item_ranking = 2131492962;
    /**
     * item_selected_city, item_selected_city_header and item_selected_city_header_item are three
     * layouts, 2131492963 to 2131492965, and each is inflated by its own id.
     */
    public static int item_selected_city = 2131492963;
    public static int item_selected_city_header = 2131492964;
    public static int item_selected_city_header_item = 2131492965;
    public static int item_single_picture_article = 2131492966;
    public static int item_trend = 2131492967;
    public static int item_weather_24_hours = 2131492968;
    public static int item_weather_day = 2131492969;
    public static int layout_btn_dialog_sure_cancel = 2131492970;
    public static int layout_day = 2131492971;
    public static int layout_logo_weac = 2131492972;
    public static int layout_warning = 2131492973;
    public static int layout_weather_details_tab = 2131492974;
    public static int main_public_notice_title = 2131492976;
    public static int page_guide = 2131492985;
    public static int tip_notic_text = 2131492994;
    /**
     * A layout id and a view id are both int, but they carry different type bytes. Passing toast
     * (2131492995) to findViewById compiles yet matches no view, while R$id.toast_tv (2131296783)
     * is a view id.
     */
    public static int toast = 2131492995;
    public static int view_web_progress = 2131493004;
    public static int weather_item = 2131493005;

    /**
     * The private constructor blocks instances of this id holder.
     */
    private R$layout() {
    }
}
