/*
 * Maps string resource names to the ids, in 0x7F0Fxxxx, that getString and setText(int) take.
 */
package com.elvitro.tqyt;

public final class R$string {
    public static int app_name = 2131689499;
    public static int auto_location_error_retry = 2131689501;
    public static int cancel = 2131689503;
    public static int city_weather_update_time = 2131689506;
    public static int customization = 2131689507;
    public static int dash_degree = 2131689508;
    public static int elegance = 2131689510;
    /**
     * The weekday names sort alphabetically, so friday (2131689514), monday (2131689538) and
     * sunday (2131689572) are not in calendar order. The gaps are uneven too, with tuesday at
     * 2131689750, so a day index cannot be added to any one of them.
     */
    public static int friday = 2131689514;
    public static int guide_hope = 2131689515;
    public static int guide_light = 2131689516;
    public static int guide_simple = 2131689517;
    public static int guide_welcome = 2131689518;
    public static int hope = 2131689520;
    public static int life_index = 2131689530;
    public static int loading = 2131689535;
    public static int location_fail = 2131689536;
    public static int monday = 2131689538;
    public static int no = 2131689540;
    public static int press_again_exit = 2131689546;
    public static int roger = 2131689549;
    public static int saturday = 2131689551;
    public static int sunday = 2131689572;
    public static int sure = 2131689573;
    public static int thursday = 2131689575;
    public static int tomorrow = 2131689577;
    public static int tuesday = 2131689750;
    public static int version = 2131689751;
    public static int wednesday = 2131689753;

    private R$string() {
    }
}
