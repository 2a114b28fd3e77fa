package ads;

/**
 * Every call site still builds its message string before the message is dropped.
 */
public abstract class AdLog {
    // Logging is disabled; messages are discarded.
    public static void log(String tag, String message) {
    }
}
