/*
 * Maps each custom view attribute name to the int id that the Android resource system assigns it.
 * R$styleable copies these ids into int arrays and pairs each array with index constants. A view
 * reads its XML attributes from the TypedArray that the framework returns for one of those arrays.
 * Changing a value here without changing R$styleable to match would make the index lookups read
 * the wrong attribute.
 */
package com.elvitro.tqyt;

/**
 * The fields are static but not final, so javac does not inline them into callers and each read
 * fetches the current value. The arrays in R$styleable copy these values once, when that class
 * initialises. An assignment here after that point would not reach those arrays, and the two
 * classes would then disagree.
 */
public final class R$attr {
    /**
     * Values rise in name order and share the top 16 bits, 0x7F04, in this class. For example,
     * circle_finished_color is 2130968717, which is 0x7F04008D, and circle_unfinished_color, seven
     * names later, is 2130968724.
     */
    public static int circle_finished_color = 2130968717;
    public static int circle_max = 2130968718;
    public static int circle_prefix_text = 2130968719;
    public static int circle_progress = 2130968720;
    public static int circle_suffix_text = 2130968721;
    public static int circle_text_color = 2130968722;
    public static int circle_text_size = 2130968723;
    public static int circle_unfinished_color = 2130968724;
    /**
     * Ids are not consecutive: colorHint is 2130968747 and countOfY is 2130968777. Never compute
     * one attribute id from another; refer to each field by name. These names, together with
     * lineStyle through needEdgeEffect, xyColor and xySize, make up the ten entries of
     * R$styleable.suitlines.
     */
    public static int colorEdgeEffect = 2130968745;
    public static int colorHint = 2130968747;
    public static int countOfY = 2130968777;
    public static int indexBarPressBackground = 2130968922;
    public static int indexBarTextSize = 2130968923;
    public static int lineStyle = 2130969014;
    public static int lineType = 2130969015;
    public static int maxOfVisible = 2130969058;
    public static int needClickHint = 2130969098;
    public static int needEdgeEffect = 2130969099;
    /**
     * The 49 rsb_ attributes feed two arrays in R$styleable. rsb_indicator_text_orientation,
     * rsb_orientation and rsb_tick_mark_orientation go to VerticalRangeSeekBar, and the other 46
     * go to RangeSeekBar.
     */
    public static int rsb_gravity = 2130969167;
    public static int rsb_indicator_arrow_size = 2130969168;
    public static int rsb_indicator_background_color = 2130969169;
    public static int rsb_indicator_drawable = 2130969170;
    public static int rsb_indicator_height = 2130969171;
    public static int rsb_indicator_margin = 2130969172;
    public static int rsb_indicator_padding_bottom = 2130969173;
    public static int rsb_indicator_padding_left = 2130969174;
    public static int rsb_indicator_padding_right = 2130969175;
    public static int rsb_indicator_padding_top = 2130969176;
    public static int rsb_indicator_radius = 2130969177;
    public static int rsb_indicator_show_mode = 2130969178;
    public static int rsb_indicator_text_color = 2130969179;
    public static int rsb_indicator_text_orientation = 2130969180;
    public static int rsb_indicator_text_size = 2130969181;
    public static int rsb_indicator_width = 2130969182;
    public static int rsb_max = 2130969183;
    public static int rsb_min = 2130969184;
    public static int rsb_min_interval = 2130969185;
    public static int rsb_mode = 2130969186;
    public static int rsb_orientation = 2130969187;
    public static int rsb_progress_color = 2130969188;
    public static int rsb_progress_default_color = 2130969189;
    public static int rsb_progress_drawable = 2130969190;
    public static int rsb_progress_drawable_default = 2130969191;
    public static int rsb_progress_height = 2130969192;
    public static int rsb_progress_radius = 2130969193;
    public static int rsb_step_auto_bonding = 2130969194;
    public static int rsb_step_color = 2130969195;
    public static int rsb_step_drawable = 2130969196;
    public static int rsb_step_height = 2130969197;
    public static int rsb_step_radius = 2130969198;
    public static int rsb_step_width = 2130969199;
    public static int rsb_steps = 2130969200;
    public static int rsb_thumb_drawable = 2130969201;
    public static int rsb_thumb_height = 2130969202;
    public static int rsb_thumb_inactivated_drawable = 2130969203;
    public static int rsb_thumb_scale_ratio = 2130969204;
    public static int rsb_thumb_width = 2130969205;
    public static int rsb_tick_mark_gravity = 2130969206;
    public static int rsb_tick_mark_in_range_text_color = 2130969207;
    public static int rsb_tick_mark_layout_gravity = 2130969208;
    public static int rsb_tick_mark_mode = 2130969209;
    public static int rsb_tick_mark_number = 2130969210;
    public static int rsb_tick_mark_orientation = 2130969211;
    public static int rsb_tick_mark_text_array = 2130969212;
    public static int rsb_tick_mark_text_color = 2130969213;
    public static int rsb_tick_mark_text_margin = 2130969214;
    public static int rsb_tick_mark_text_size = 2130969215;
    /**
     * sunPercentage and sunRadius form R$styleable.SunView. The four sun_ names, together with
     * type below, form SunAnimationView.
     */
    public static int sunPercentage = 2130969331;
    public static int sunRadius = 2130969332;
    public static int sun_circle_color = 2130969333;
    public static int sun_circle_radius = 2130969334;
    public static int sun_font_color = 2130969335;
    public static int sun_font_size = 2130969336;
    /**
     * The eight sv names are the entries of R$styleable.MiUISunView, in this same order.
     */
    public static int svMainColor = 2130969337;
    public static int svPadding = 2130969338;
    public static int svSunColor = 2130969339;
    public static int svSunRadius = 2130969340;
    public static int svTextOffset = 2130969341;
    public static int svTextSize = 2130969342;
    public static int svTrackColor = 2130969343;
    public static int svTrackWidth = 2130969344;
    /**
     * type is a bare name. Any layout attribute written as type in this package resolves to this
     * id, 2130969448, which R$styleable.SunAnimationView lists at index 4.
     */
    public static int type = 2130969448;
    /**
     * The 22 x_ attributes fill R$styleable.XTabLayout in this order. For example,
     * XTabLayout_x_tabMode is 11 and reads x_tabMode.
     */
    public static int x_indicatorMarginTop = 2130969479;
    public static int x_tabBackground = 2130969480;
    public static int x_tabContentStart = 2130969481;
    public static int x_tabGravity = 2130969482;
    public static int x_tabIndicatorAnimation = 2130969483;
    public static int x_tabIndicatorColor = 2130969484;
    public static int x_tabIndicatorHeight = 2130969485;
    public static int x_tabIndicatorRoundRect = 2130969486;
    public static int x_tabIndicatorWidth = 2130969487;
    public static int x_tabMaxWidth = 2130969488;
    public static int x_tabMinWidth = 2130969489;
    public static int x_tabMode = 2130969490;
    public static int x_tabPadding = 2130969491;
    public static int x_tabPaddingBottom = 2130969492;
    public static int x_tabPaddingEnd = 2130969493;
    public static int x_tabPaddingStart = 2130969494;
    public static int x_tabPaddingTop = 2130969495;
    public static int x_tabSelectedTextColor = 2130969496;
    public static int x_tabSeleteTextSize = 2130969497;
    public static int x_tabTextAppearance = 2130969498;
    public static int x_tabTextColor = 2130969499;
    public static int x_tabUnSeleteTextSize = 2130969500;
    /**
     * xyColor and xySize close the suitlines array, at positions 8 and 9.
     */
    public static int xyColor = 2130969501;
    public static int xySize = 2130969502;

    /**
     * The private constructor blocks instances, because the class only holds static ids.
     */
    private R$attr() {
    }
}
