/*
 * Pairs int arrays of attribute ids with index constants so that a custom view can read its XML
 * attributes. A view passes one array, such as CircleProgress, to obtainStyledAttributes, then
 * reads the returned TypedArray at the matching constant. For example, CircleProgress_circle_max
 * is 1 because R$attr.circle_max sits at position 1 of CircleProgress. The arrays copy R$attr
 * values when this class initialises, so the two classes must agree.
 */
package com.elvitro.tqyt;

public final class R$styleable {
    /**
     * Index constants restart at 0 for each array, so CircleProgress_circle_finished_color and
     * IndexBar_indexBarPressBackground are both 0. Using one array's index on a TypedArray
     * obtained with another array reads a different attribute and raises no error.
     */
    public static int CircleProgress_circle_finished_color = 0;
    public static int CircleProgress_circle_max = 1;
    public static int CircleProgress_circle_prefix_text = 2;
    public static int CircleProgress_circle_progress = 3;
    public static int CircleProgress_circle_suffix_text = 4;
    public static int CircleProgress_circle_text_color = 5;
    public static int CircleProgress_circle_text_size = 6;
    public static int CircleProgress_circle_unfinished_color = 7;
    public static int IndexBar_indexBarPressBackground = 0;
    public static int IndexBar_indexBarTextSize = 1;
    public static int MiUISunView_svMainColor = 0;
    public static int MiUISunView_svPadding = 1;
    public static int MiUISunView_svSunColor = 2;
    public static int MiUISunView_svSunRadius = 3;
    public static int MiUISunView_svTextOffset = 4;
    public static int MiUISunView_svTextSize = 5;
    public static int MiUISunView_svTrackColor = 6;
    public static int MiUISunView_svTrackWidth = 7;
    /**
     * RangeSeekBar_ indexes run 0 to 45, one for each of the 46 entries in RangeSeekBar.
     * RangeSeekBar_rsb_max is 15, and position 15 holds R$attr.rsb_max, 2130969183.
     * rsb_indicator_text_orientation sorts between text_color and text_size but belongs to
     * VerticalRangeSeekBar, so text_size is index 13, right after text_color at 12.
     */
    public static int RangeSeekBar_rsb_gravity = 0;
    public static int RangeSeekBar_rsb_indicator_arrow_size = 1;
    public static int RangeSeekBar_rsb_indicator_background_color = 2;
    public static int RangeSeekBar_rsb_indicator_drawable = 3;
    public static int RangeSeekBar_rsb_indicator_height = 4;
    public static int RangeSeekBar_rsb_indicator_margin = 5;
    public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;
    public static int RangeSeekBar_rsb_indicator_padding_left = 7;
    public static int RangeSeekBar_rsb_indicator_padding_right = 8;
    public static int RangeSeekBar_rsb_indicator_padding_top = 9;
    public static int RangeSeekBar_rsb_indicator_radius = 10;
    public static int RangeSeekBar_rsb_indicator_show_mode = 11;
    public static int RangeSeekBar_rsb_indicator_text_color = 12;
    public static int RangeSeekBar_rsb_indicator_text_size = 13;
    public static int RangeSeekBar_rsb_indicator_width = 14;
    public static int RangeSeekBar_rsb_max = 15;
    public static int RangeSeekBar_rsb_min = 16;
    public static int RangeSeekBar_rsb_min_interval = 17;
    public static int RangeSeekBar_rsb_mode = 18;
    public static int RangeSeekBar_rsb_progress_color = 19;
    public static int RangeSeekBar_rsb_progress_default_color = 20;
    public static int RangeSeekBar_rsb_progress_drawable = 21;
    public static int RangeSeekBar_rsb_progress_drawable_default = 22;
    public static int RangeSeekBar_rsb_progress_height = 23;
    public static int RangeSeekBar_rsb_progress_radius = 24;
    public static int RangeSeekBar_rsb_step_auto_bonding = 25;
    public static int RangeSeekBar_rsb_step_color = 26;
    public static int RangeSeekBar_rsb_step_drawable = 27;
    public static int RangeSeekBar_rsb_step_height = 28;
    public static int RangeSeekBar_rsb_step_radius = 29;
    public static int RangeSeekBar_rsb_step_width = 30;
    public static int RangeSeekBar_rsb_steps = 31;
    public static int RangeSeekBar_rsb_thumb_drawable = 32;
    public static int RangeSeekBar_rsb_thumb_height = 33;
    public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;
    public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;
    public static int RangeSeekBar_rsb_thumb_width = 36;
    public static int RangeSeekBar_rsb_tick_mark_gravity = 37;
    public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;
    public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;
    public static int RangeSeekBar_rsb_tick_mark_mode = 40;
    public static int RangeSeekBar_rsb_tick_mark_number = 41;
    public static int RangeSeekBar_rsb_tick_mark_text_array = 42;
    public static int RangeSeekBar_rsb_tick_mark_text_color = 43;
    public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;
    public static int RangeSeekBar_rsb_tick_mark_text_size = 45;
    /**
     * SunAnimationView_type is 4 because R$attr.type, 2130969448, sorts after the four sun_ ids.
     */
    public static int SunAnimationView_sun_circle_color = 0;
    public static int SunAnimationView_sun_circle_radius = 1;
    public static int SunAnimationView_sun_font_color = 2;
    public static int SunAnimationView_sun_font_size = 3;
    public static int SunAnimationView_type = 4;
    public static int SunView_sunPercentage = 0;
    public static int SunView_sunRadius = 1;
    /**
     * VerticalRangeSeekBar holds only the three orientation attributes, so reading a value such as
     * rsb_max needs the RangeSeekBar array and its own constants.
     */
    public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;
    public static int VerticalRangeSeekBar_rsb_orientation = 1;
    public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;
    /**
     * The XTabItem indexes 0 to 2 point into an array of platform attribute ids, which is why
     * their names carry the android_ prefix.
     */
    public static int XTabItem_android_icon = 0;
    public static int XTabItem_android_layout = 1;
    public static int XTabItem_android_text = 2;
    public static int XTabLayout_x_indicatorMarginTop = 0;
    public static int XTabLayout_x_tabBackground = 1;
    public static int XTabLayout_x_tabContentStart = 2;
    public static int XTabLayout_x_tabGravity = 3;
    public static int XTabLayout_x_tabIndicatorAnimation = 4;
    public static int XTabLayout_x_tabIndicatorColor = 5;
    public static int XTabLayout_x_tabIndicatorHeight = 6;
    public static int XTabLayout_x_tabIndicatorRoundRect = 7;
    public static int XTabLayout_x_tabIndicatorWidth = 8;
    public static int XTabLayout_x_tabMaxWidth = 9;
    public static int XTabLayout_x_tabMinWidth = 10;
    public static int XTabLayout_x_tabMode = 11;
    public static int XTabLayout_x_tabPadding = 12;
    public static int XTabLayout_x_tabPaddingBottom = 13;
    public static int XTabLayout_x_tabPaddingEnd = 14;
    public static int XTabLayout_x_tabPaddingStart = 15;
    public static int XTabLayout_x_tabPaddingTop = 16;
    public static int XTabLayout_x_tabSelectedTextColor = 17;
    public static int XTabLayout_x_tabSeleteTextSize = 18;
    public static int XTabLayout_x_tabTextAppearance = 19;
    public static int XTabLayout_x_tabTextColor = 20;
    public static int XTabLayout_x_tabUnSeleteTextSize = 21;
    /**
     * Each array lists its ids in ascending order, matching its index constants. Reordering an
     * array or inserting into it shifts the meaning of every constant after that position.
     */
    public static int[] CircleProgress = new int[]{R$attr.circle_finished_color, R$attr.circle_max, R$attr.circle_prefix_text, R$attr.circle_progress, R$attr.circle_suffix_text, R$attr.circle_text_color, R$attr.circle_text_size, R$attr.circle_unfinished_color};
    public static int[] IndexBar = new int[]{R$attr.indexBarPressBackground, R$attr.indexBarTextSize};
    public static int[] MiUISunView = new int[]{R$attr.svMainColor, R$attr.svPadding, R$attr.svSunColor, R$attr.svSunRadius, R$attr.svTextOffset, R$attr.svTextSize, R$attr.svTrackColor, R$attr.svTrackWidth};
    public static int[] RangeSeekBar = new int[]{R$attr.rsb_gravity, R$attr.rsb_indicator_arrow_size, R$attr.rsb_indicator_background_color, R$attr.rsb_indicator_drawable, R$attr.rsb_indicator_height, R$attr.rsb_indicator_margin, R$attr.rsb_indicator_padding_bottom, R$attr.rsb_indicator_padding_left, R$attr.rsb_indicator_padding_right, R$attr.rsb_indicator_padding_top, R$attr.rsb_indicator_radius, R$attr.rsb_indicator_show_mode, R$attr.rsb_indicator_text_color, R$attr.rsb_indicator_text_size, R$attr.rsb_indicator_width, R$attr.rsb_max, R$attr.rsb_min, R$attr.rsb_min_interval, R$attr.rsb_mode, R$attr.rsb_progress_color, R$attr.rsb_progress_default_color, R$attr.rsb_progress_drawable, R$attr.rsb_progress_drawable_default, R$attr.rsb_progress_height, R$attr.rsb_progress_radius, R$attr.rsb_step_auto_bonding, R$attr.rsb_step_color, R$attr.rsb_step_drawable, R$attr.rsb_step_height, R$attr.rsb_step_radius, R$attr.rsb_step_width, R$attr.rsb_steps, R$attr.rsb_thumb_drawable, R$attr.rsb_thumb_height, R$attr.rsb_thumb_inactivated_drawable, R$attr.rsb_thumb_scale_ratio, R$attr.rsb_thumb_width, R$attr.rsb_tick_mark_gravity, R$attr.rsb_tick_mark_in_range_text_color, R$attr.rsb_tick_mark_layout_gravity, R$attr.rsb_tick_mark_mode, R$attr.rsb_tick_mark_number, R$attr.rsb_tick_mark_text_array, R$attr.rsb_tick_mark_text_color, R$attr.rsb_tick_mark_text_margin, R$attr.rsb_tick_mark_text_size};
    public static int[] SunAnimationView = new int[]{R$attr.sun_circle_color, R$attr.sun_circle_radius, R$attr.sun_font_color, R$attr.sun_font_size, R$attr.type};
    public static int[] SunView = new int[]{R$attr.sunPercentage, R$attr.sunRadius};
    public static int[] VerticalRangeSeekBar = new int[]{R$attr.rsb_indicator_text_orientation, R$attr.rsb_orientation, R$attr.rsb_tick_mark_orientation};
    /**
     * XTabItem holds literal platform attribute ids in the 0x0101xxxx range instead of R$attr
     * fields. Their order matches the android_icon, android_layout and android_text indexes above.
     */
    public static int[] XTabItem = new int[]{16842754, 16842994, 16843087};
    public static int[] XTabLayout = new int[]{R$attr.x_indicatorMarginTop, R$attr.x_tabBackground, R$attr.x_tabContentStart, R$attr.x_tabGravity, R$attr.x_tabIndicatorAnimation, R$attr.x_tabIndicatorColor, R$attr.x_tabIndicatorHeight, R$attr.x_tabIndicatorRoundRect, R$attr.x_tabIndicatorWidth, R$attr.x_tabMaxWidth, R$attr.x_tabMinWidth, R$attr.x_tabMode, R$attr.x_tabPadding, R$attr.x_tabPaddingBottom, R$attr.x_tabPaddingEnd, R$attr.x_tabPaddingStart, R$attr.x_tabPaddingTop, R$attr.x_tabSelectedTextColor, R$attr.x_tabSeleteTextSize, R$attr.x_tabTextAppearance, R$attr.x_tabTextColor, R$attr.x_tabUnSeleteTextSize};
    /**
     * suitlines has no index constants in this class, so positions follow the listed order; for
     * example, countOfY is at 2 and needEdgeEffect at 7.
     */
    public static int[] suitlines = new int[]{R$attr.colorEdgeEffect, R$attr.colorHint, R$attr.countOfY, R$attr.lineStyle, R$attr.lineType, R$attr.maxOfVisible, R$attr.needClickHint, R$attr.needEdgeEffect, R$attr.xyColor, R$attr.xySize};

    /**
     * The private constructor leaves only static data.
     */
    private R$styleable() {
    }
}
