package app.common;

/**
 * 接口配置：常量
 */
public abstract class ApiConstants {

    // === API 地址配置 ===

    public static String apiUrl = "https://v1.yiketianqi.com/api";

    public static String apiBackupUrl = "https://v1.yiketianqi.com/api";

    public static String spotUrl = "https://spot.yiketianqi.com/";

    public static String almanacUrl = "http://apia.yikeapi.com/wannianli/";

    public static String aqiRankUrl = "https://v1.yiketianqi.com/aqi/rankcity";

    // === 状态码判断工具方法 ===

    /**
     * 是否为状态码 510
     *
     * @param error 错误码字符串
     * @return true 表示状态码为 510
     */
    public static boolean isQuotaExceeded(String error) {
        // Comparing from the literal means a null code returns false rather than throwing.
        return "510".equals(error);
    }

    /**
     * 是否为状态码 403
     *
     * @param error 错误码字符串
     * @return true 表示状态码为 403
     */
    public static boolean isForbidden(String error) {
        return "403".equals(error);
    }

    /**
     * 判断是否按成功处理（状态码为 0 或 510）
     *
     * @param error 错误码字符串
     * @return true 表示成功，false 表示失败
     */
    public static boolean isSuccessCode(String error) {
        // A 510 code is treated as success, the same as 0.
        return "0".equals(error) || isQuotaExceeded(error);
    }
}
