/*
 * Maps array resource names to the int ids that resource lookups take; the private constructor
 * leaves only the static fields for callers to use.
 */
package com.elvitro.tqyt;

public final class R$array {
    public static int chinese_week_bar_string_array = 2130903041;
    public static int city_china = 2130903042;
    public static int city_china_weather_code = 2130903043;
    public static int hints = 2130903044;
    public static int icons = 2130903045;
    public static int landing_bg = 2130903046;
    public static int titles = 2130903053;
    public static int week_array = 2130903056;

    private R$array() {
    }
}
