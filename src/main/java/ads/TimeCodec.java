package ads;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.utils.LunarCalendar;

/**
 * Time stamps as text, and the span between two of them.
 */
public abstract class TimeCodec {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String currentTime(String pattern) {
        return LunarCalendar.formatCurrentTime(pattern);
    }

    /**
     * The span from the second time to the first, both in FORMAT, as whole seconds, minutes, hours
     * and days: [0] seconds to [3] days. Text that does not parse counts as no span.
     */
    public static int[] difference(String time, String since) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            long seconds = (format.parse(time).getTime() - format.parse(since).getTime()) / 1000;
            return new int[]{(int) seconds, (int) (seconds / 60), (int) (seconds / 3600), (int) (seconds / 86400)};
        } catch (ParseException e) {
            return new int[4];
        }
    }
}
