/*
 * Builds the settings screen entirely in onCreate. It fills the title and version line, then wires
 * four taps: back closes, two rows open bundled asset pages in ArticleBrowserActivity under a
 * fixed title, and about shows the version in a CommonDialog.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.elvitro.tqyt.BuildConfig;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.view.CommonDialog;

import app.utils.StatusBarUtil;

/**
 * Settings: the version, the user agreement and privacy policy in the browser, and about.
 */
public class SettingActivity extends BaseActivitySimple {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setStatusBarColor(this, R.color.white, true);
        ((TextView) findViewById(R.id.action_title)).setText("设置");
        // Built once and reused by the about dialog below, so both show the same text: the version
        // label, a space, then the build's version name.
        String version = getString(R.string.version) + " " + BuildConfig.VERSION_NAME;
        ((TextView) findViewById(R.id.tv_version_name)).setText(version);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        // isSuggestion is false, so the given title is shown as is.
        findViewById(R.id.ll_user_xieyi).setOnClickListener(v ->
                ArticleBrowserActivity.start(this, "file:///android_asset/agreement.html", "用户协议", false));
        findViewById(R.id.ll_yinsi_xieyi).setOnClickListener(v ->
                ArticleBrowserActivity.start(this, "file:///android_asset/privacy.html", "隐私政策", false));
        findViewById(R.id.ll_about).setOnClickListener(v -> new CommonDialog(this)
                .setDialogTitleText(getString(R.string.app_name))
                .setDialogContentText(version)
                .setDialogConfirmText(getString(R.string.sure))
                .showDialog());
    }
}
