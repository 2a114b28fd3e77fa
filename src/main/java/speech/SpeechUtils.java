/*
 * Speaks text through one shared TextToSpeech engine and relays its progress to a single
 * SpeechListener on the main thread. The engine starts asynchronously: speak before init keeps
 * only the latest text, and the init callback then speaks it, or reports a cancel if init failed.
 * Every utterance flushes the queue, so a new speak cuts off the one playing. The static playing
 * flag is only stored and read here, and the engine callbacks never change it.
 */
package speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * The spoken forecast, on Android's TextToSpeech in Chinese. Text given before the engine is ready
 * is spoken once it is.
 */
public class SpeechUtils {
    private static final String UTTERANCE = "forecast";
    private static SpeechUtils instance;
    private static boolean playing;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private SpeechListener listener;
    private boolean ready;
    private String pending;

    private SpeechUtils(Context context) {
        // The application context keeps this long-lived instance from holding on to an activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                textToSpeech.setLanguage(Locale.CHINA);
                if (pending != null) {
                    say(pending);
                }
            } else if (pending != null) {
                // A failed init with text waiting is reported as a cancel (3), not as an error.
                notifyListener(3);
            }
            // Cleared in both branches so that text queued before init is never spoken later.
            pending = null;
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                notifyListener(0);
            }

            @Override
            public void onDone(String utteranceId) {
                notifyListener(1);
            }

            @Override
            public void onError(String utteranceId) {
                notifyListener(2);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                notifyListener(3);
            }
        });
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized SpeechUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechUtils(context);
        }
        return instance;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void setPlaying(boolean isPlaying) {
        playing = isPlaying;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void speak(Context context, String text) {
        if (ready) {
            say(text);
        } else {
            // A second call before init replaces the first text, so only the last one is spoken.
            pending = text;
        }
    }

    public void stop() {
        textToSpeech.stop();
    }

    private void say(String text) {
        // A non-SUCCESS return from speak is reported to the listener as an error (2).
        if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE) != TextToSpeech.SUCCESS) {
            notifyListener(2);
        }
    }

    /**
     * 0 start, 1 finish, 2 error, 3 cancel.
     */
    private void notifyListener(int event) {
        // The progress callbacks arrive off the main thread, and posting moves them onto it; the
        // listener is read only when the post runs, so the one in place at that moment is called.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (event == 0) {
                listener.onStart();
            } else if (event == 1) {
                listener.onFinish();
            } else if (event == 2) {
                listener.onError();
            } else {
                listener.onCancel();
            }
        });
    }
}
