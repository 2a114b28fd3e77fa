/*
 * Maps style and theme names to ids in 0x7F10xxxx, the values that setTheme and dialog
 * constructors take.
 */
package com.elvitro.tqyt;

public final class R$style {
    /**
     * Uppercase names such as CommonDialogStyle and MyTheme sort ahead of lowercase ones, which is
     * why they hold the lowest ids here.
     */
    public static int CommonDialogStyle = 2131755209;
    public static int MyTheme = 2131755226;
    public static int SplashActivityTheme = 2131755262;
    public static int TextAppearance_Design_Tab = 2131755324;
    public static int Theme_MyDialog = 2131755394;
    /**
     * action_title and dialog_title exist both here as styles and in R$id as view ids, with
     * different values. setTextAppearance with R$style.action_title applies the style, while
     * findViewById with it finds nothing.
     */
    public static int action_icon = 2131755538;
    public static int action_llyt = 2131755539;
    public static int action_title = 2131755540;
    public static int dialog_llyt = 2131755543;
    public static int dialog_title = 2131755544;
    public static int divider_line = 2131755545;
    public static int divider_line_wea = 2131755546;
    public static int line_blue = 2131755548;
    public static int more_item_area = 2131755549;
    public static int more_item_area_ripple = 2131755550;
    public static int more_item_group = 2131755551;
    public static int more_item_img = 2131755552;
    public static int more_item_more_img = 2131755553;
    public static int more_item_title_tv = 2131755554;
    public static int single_btn = 2131755556;
    public static int sure_cancel_btn = 2131755557;
    public static int wea_area_llyt = 2131755578;
    public static int wea_days_title_llyt = 2131755579;
    public static int wea_days_title_tv = 2131755580;
    public static int wea_forecast_content_degree_rlyt = 2131755581;
    public static int wea_forecast_content_degree_rlyt_tv = 2131755582;
    public static int wea_forecast_content_iv = 2131755583;
    public static int wea_forecast_content_llyt = 2131755584;
    public static int wea_forecast_llyt = 2131755585;
    public static int wea_forecast_title = 2131755586;
    public static int wea_life_index_tv_title = 2131755587;

    private R$style() {
    }
}
