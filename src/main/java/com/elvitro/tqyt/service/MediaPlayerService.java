/*
 * Plays an alert sound from the app's assets, or vibrates instead, through one shared, lazily
 * created instance. Callers chain setters on getInstance(): initMedia for the context,
 * setMediaName for the asset path, setSoundCount and setNoPlayMedia. They then call start(), and
 * later pause() or stop(). The isNoPlayMedia flag picks the branch in all three control methods,
 * so stop() only acts on the output the flag selects at that moment.
 */
package com.elvitro.tqyt.service;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

/**
 * 媒体播放服务类
 */
public class MediaPlayerService {

    /**
     * When true, start vibrates instead of playing audio.
     */
    private boolean isNoPlayMedia = false;
    private static MediaPlayerService playerService;
    MediaPlayer mediaPlayer;
    private String mediaName;
    private Vibrator vibrator;
    Context context;
    /**
     * Number of extra plays after the first. Each completion decrements it and start does not
     * reset it, so only setSoundCount refills it.
     */
    private int soundCount = 8;

    public MediaPlayerService() {

    }

    /**
     * Double-checked lazy creation so concurrent first calls share one instance; its fields then
     * persist for all callers.
     */
    public static MediaPlayerService getInstance() {
        if (playerService == null) {
            synchronized (MediaPlayerService.class) {
                if (playerService == null) {
                    playerService = new MediaPlayerService();
                }
            }
        }
        return playerService;
    }

    public MediaPlayerService setSoundCount(int soundCount) {
        this.soundCount = soundCount;
        return this;
    }

    /**
     * Must run before start, which reads this context for the assets or the vibrator service.
     */
    public MediaPlayerService initMedia(Context context) {
        this.context = context;
        return this;
    }

    public MediaPlayerService setNoPlayMedia(boolean noPlayMedia) {
        isNoPlayMedia = noPlayMedia;
        return this;
    }

    public MediaPlayerService setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public MediaPlayerService start() {
        if (!isNoPlayMedia) {
            try {
                if (mediaPlayer != null) {
                    // Stops and releases a player left from an earlier start() so two sounds do
                    // not overlap.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // mediaName is a path inside the assets folder. A missing file throws IOException,
                // which is only logged, leaving no player.
                AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(mediaName);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                // The descriptor is closed only after setDataSource has taken its file descriptor,
                // offset and length.
                assetFileDescriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
                // 播放结束后按剩余次数重新播放
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // With the default of 8 the sound plays 9 times: the first start plus 8
                        // restarts. After that, completion leaves the player at the end.
                        if (soundCount > 0) {
                            soundCount--;
                            mediaPlayer.start();
                        }
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
            // Any previous vibration was cancelled just above, so patterns do not stack.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000}; // 停止 开启 停止 开启
            // Entries alternate off and on in milliseconds, starting with a 0 ms wait, which gives
            // ten 1-second pulses over about 19 seconds. -1 plays the pattern once without
            // repeating.
            vibrator.vibrate(pattern, -1);
        }
        return this;
    }

    /**
     * Pausing keeps the playback position. In vibration mode there is no pause, so it cancels just
     * like stop.
     */
    public MediaPlayerService pause() {
        if (!isNoPlayMedia) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        return this;
    }

    /**
     * The stopped player is kept but cannot resume; the next start releases it and builds a fresh
     * one.
     */
    public MediaPlayerService stop() {
        if (!isNoPlayMedia) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        return this;
    }

}
