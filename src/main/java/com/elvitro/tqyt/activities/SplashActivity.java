/*
 * Runs the launch flow: a privacy dialog on first launch, then SDK and network setup, a splash ad
 * with a three-second countdown, and finally a jump to the city picker or the main screen. The
 * countdown, the ad listener and the restart handler can all reach goNext. jumpEnabled and
 * firstStart decide which of them actually navigates, so navigation happens at most once. The
 * remote config callback may replace the API URLs in ApiConstants that later screens read.
 */
package com.elvitro.tqyt.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.haibin.calendarview.LunarCalendar;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.TQApplication;
import com.elvitro.tqyt.activities.city.AddCityActivity;
import com.elvitro.tqyt.view.PrivacyDialog;

import cache.AdCachePolicy;

import net.AdSdkManager;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import interceptor.LoggingInterceptor;

import ads.AdLog;
import ads.AdManager;
import ads.SplashListener;

import http.ConfigCallback;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

import app.common.ApiConstants;

import app.utils.ConfigPrefs;
import app.utils.CrashHandler;
import app.utils.LogUtil;
import app.utils.StatusBarUtil;
import app.utils.StorageUtil;

import com.elvitro.tqyt.manager.MobclickManager;

import app.utils.LocationHelper;

public class SplashActivity extends AppCompatActivity {
    private FrameLayout splashContainer;
    private CountDownTimer countDownTimer;
    private TextView skipText;
    /**
     * Guards loadSplashAd so the ad and the countdown start only once per activity.
     */
    private boolean splashStarted = false;
    /**
     * Cleared when the ad disallows jumping and whenever goNext runs. The countdown navigates only
     * while it is true.
     */
    private boolean jumpEnabled = true;
    /**
     * Makes goNext act only on its first call.
     */
    private boolean firstStart = true;

    private void startCountDown() {
        // Fires onFinish after 3000 ms; the 1000 ms ticks do nothing.
        countDownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                AdLog.log("loadSplash", "倒计时完成");
                if (jumpEnabled)
                    goNext();
            }
        }.start();
    }

    public static String getChannel(Context context) {
        try {
            // Read from the manifest meta-data; if the package is not found, it falls back to
            // "appUpdate".
            String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "appUpdate";
        }
    }

    private void initSdks() {
        LunarCalendar.init(getApplicationContext());

        // The client gets 20-second read, write and connect timeouts, logging that prints nothing,
        // and no proxy. It is handed to the ad SDK manager with a read-cache-on-failure mode and
        // four retries.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 底层OkHttp的 Log日志
        LoggingInterceptor logInterceptor = new LoggingInterceptor("OkGo");
        logInterceptor.setPrintLevel(LoggingInterceptor.PrintLevel.NONE);
        logInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(logInterceptor);
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        AdSdkManager.getInstance().init(TQApplication.getContext())
                .setOkHttpClient(builder.build())
                .setCacheMode(AdCachePolicy.REQUEST_FAILED_READ_CACHE)
                .setRetryCount(4);

        getChannel(TQApplication.getContext());
        MobclickManager.init(TQApplication.getContext(), "荣耀平台");

        LitePal.initialize(TQApplication.getContext());

        StorageUtil.initDirs(TQApplication.getContext());

        CrashHandler.getInstance().init(TQApplication.getContext());

        AdManager.getInstance().initSdk(TQApplication.getContext());
        // Each key present in the returned map replaces the matching URL in ApiConstants; missing
        // keys keep the current value, and errors change nothing. Because this runs
        // asynchronously, requests made before it returns use the earlier URLs.
        AdManager.getInstance().loadConfig(this, new ConfigCallback() {
            @Override
            public void onSuccess(Object o) {
                Map<String, Object> info = (Map<String, Object>) o;

                if (null != info.get("TQ_REAL_TIME_API")) {
                    ApiConstants.apiUrl = (String) info.get("TQ_REAL_TIME_API");
                }

                if (null != info.get("TQ_MANY_DAYS_API")) {
                    ApiConstants.apiBackupUrl = (String) info.get("TQ_MANY_DAYS_API");
                }

                if (null != info.get("TQ_SCENIC_SPOT_API")) {
                    ApiConstants.spotUrl = (String) info.get("TQ_SCENIC_SPOT_API");
                }

                if (null != info.get("TQ_CALENDAR_API")) {
                    ApiConstants.almanacUrl = (String) info.get("TQ_CALENDAR_API");
                }

                if (null != info.get("TQ_RANK_API")) {
                    ApiConstants.aqiRankUrl = (String) info.get("TQ_RANK_API");
                }
            }

            @Override
            public void onError(String s) {

            }
        });

        LocationHelper.getInstance(TQApplication.getContext());
    }

    private void loadSplashAd() {
        if (splashStarted) return;
        splashStarted = true;
        startCountDown();
        AdManager.getInstance().showSplashAd(this, splashContainer, new SplashListener() {
            @Override
            public void onStart() {
                // The ad's start callback moves on at once through goNext.
                goNext();
            }

            @Override
            public void onAdEvent(boolean canJump) {
                jumpEnabled = canJump;
                // When the ad disallows jumping, the countdown is stopped so it cannot leave the
                // screen under the ad.
                if (!canJump && countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * Read once in onCreate and never updated. In a session where the dialog was shown it stays
     * true, so onRestart will not restart the countdown.
     */
    private boolean showWeatherDialog;
    private void initAndLoad() {
        initSdks();
        loadSplashAd();
    }

    private void goNext() {
        // Blocks any later countdown jump before navigating.
        jumpEnabled = false;
        // 防止相邻时间段内，重复跳转多次
        if (firstStart) {
            firstStart = false;
            ConfigPrefs.putBooleanConfig(this, "one_start_weather", false);
            // With no saved default city the user is sent to add one first; otherwise the app goes
            // straight to the main screen. finish removes the splash so back does not return to
            // it.
            if (TextUtils.isEmpty(ConfigPrefs.getStringConfig(this, "default_city_name", ""))) {
                startActivity(new Intent(this, AddCityActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        StatusBarUtil.setStatusBarStyle(this, true);

        splashContainer = findViewById(R.id.splash_container);
        skipText = findViewById(R.id.tv_skip);

        // Defaults to true, so the dialog appears until the user agrees once and the flag is
        // stored as false.
        showWeatherDialog = ConfigPrefs.getBooleanConfig(this, "one_show_weather1", true);
        if (showWeatherDialog) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
                @Override
                public void onAgree() {
                    initAndLoad();
                    ConfigPrefs.putBooleanConfig(SplashActivity.this, "one_show_weather1", false);
                }

                @Override
                public void onDisagree() {
                    // Declining closes the splash without initializing anything.
                    finish();
                }
            });
            dialog.show();
        } else {
            initAndLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logInfo("isReturnHome", "onDestroy");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean paused = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        LogUtil.logInfo("isReturnHome", "onPause");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logInfo("isReturnHome", "onRestart");
        // Coming back after a pause re-enables the jump and starts a new three-second countdown.
        // firstStart still limits navigation to one time.
        if (paused) {
            if (!showWeatherDialog) {
                // 重新允许跳转并重启倒计时
                jumpEnabled = true;
                startCountDown();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the skip label when its text contains "0"; any error here is ignored.
            if (skipText != null && skipText.getText().toString().contains("0")) {
                skipText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
    }
}
