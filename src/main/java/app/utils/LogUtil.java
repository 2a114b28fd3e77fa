/*
 * Logging entry points with empty bodies, so every call, such as LocationHelper's, discards its
 * tag and message and writes nothing.
 */
package app.utils;

public abstract class LogUtil {
    public static void logDebug(String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logWarn(String message) {
    }
}
