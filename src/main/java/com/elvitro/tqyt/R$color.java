/*
 * Maps color resource names to the int ids that color lookups take. An id is not the color value
 * itself. The values sit in the 0x7F06xxxx range and rise in name order.
 */
package com.elvitro.tqyt;

public final class R$color {
    /**
     * The six air_quality_level ids run consecutively from 2131099675 to 2131099680 only because
     * of how their names sort. Look up each level by its own field rather than by adding a level
     * number to level_1.
     */
    public static int air_quality_level_1 = 2131099675;
    public static int air_quality_level_2 = 2131099676;
    public static int air_quality_level_3 = 2131099677;
    public static int air_quality_level_4 = 2131099678;
    public static int air_quality_level_5 = 2131099679;
    public static int air_quality_level_6 = 2131099680;
    public static int aqi_color_light = 2131099683;
    public static int attention_text_light = 2131099684;
    public static int back_white = 2131099685;
    public static int black = 2131099690;
    public static int black_3 = 2131099691;
    public static int black_trans20 = 2131099692;
    public static int black_trans70 = 2131099693;
    public static int blue_ice = 2131099694;
    public static int c333333 = 2131099703;
    public static int c666666 = 2131099704;
    public static int c999999 = 2131099705;
    /**
     * Sorting is by character code. colorAccent through colorPrimaryDark, 2131099710 to
     * 2131099714, come before color_bg at 2131099715, because uppercase letters have lower codes
     * than the underscore.
     */
    public static int colorAccent = 2131099710;
    public static int colorGray333 = 2131099711;
    public static int colorGray999 = 2131099712;
    public static int colorPrimary = 2131099713;
    public static int colorPrimaryDark = 2131099714;
    public static int color_bg = 2131099715;
    public static int color_calendar = 2131099716;
    public static int color_theme = 2131099717;
    public static int dark_blue = 2131099718;
    public static int dark_blue_button_pressed = 2131099719;
    public static int dark_gray = 2131099720;
    public static int dark_gray_button_pressed = 2131099721;
    public static int dark_text_color = 2131099722;
    public static int gray_background_color = 2131099745;
    public static int gray_divider_line = 2131099746;
    public static int light_cyan = 2131099749;
    public static int light_green = 2131099750;
    public static int light_orange = 2131099751;
    public static int light_purple = 2131099752;
    public static int lineGray = 2131099753;
    public static int rsbColorSeekBarDefault = 2131099804;
    public static int rsbColorThumbBorder = 2131099805;
    public static int rsbColorThumbDefault = 2131099806;
    public static int tab_text_color = 2131099817;
    public static int transparent = 2131099820;
    public static int white = 2131099895;
    public static int white_3 = 2131099896;
    public static int white_trans20 = 2131099897;
    public static int white_trans90 = 2131099898;
    public static int yellow_hot = 2131099899;

    /**
     * The private constructor keeps this class a holder of static ids only.
     */
    private R$color() {
    }
}
