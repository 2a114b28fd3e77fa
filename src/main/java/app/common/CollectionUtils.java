package app.common;

import java.util.Collection;
import java.util.Map;

public abstract class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * An AQI reading as whole-number text, as the air-state views parse it: "56.4" gives "56".
     * Anything that is not a number gives "".
     */
    public static String formatAqi(String aqi) {
        try {
            return String.valueOf(Math.round(Float.parseFloat(aqi.trim())));
        } catch (Exception e) {
            return "";
        }
    }
}
