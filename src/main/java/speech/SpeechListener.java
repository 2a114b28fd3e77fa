package speech;

/**
 * Hears the spoken forecast start, finish, fail or be cancelled; called on the main thread.
 */
public interface SpeechListener {
    void onStart();

    void onFinish();

    void onError();

    void onCancel();
}
