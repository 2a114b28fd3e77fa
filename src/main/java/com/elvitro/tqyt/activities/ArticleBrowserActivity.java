/*
 * Shows a web page inside the app. start() packs the url and title into an Intent, and onCreate
 * reads them back, turns on JavaScript and attaches two WebView callbacks: one drives the progress
 * bar, and one puts the page's title in the bar only when no title was passed. The webView field
 * is shared with onBackPressed, which steps back through the page history before closing.
 */
package com.elvitro.tqyt.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvitro.tqyt.R;

import app.utils.StatusBarUtil;

/**
 * The in-app browser: the page of the "url" extra, its title (the "title" extra, else the page's,
 * and 意见反馈 for the feedback page) and loading progress; back goes back a page, then closes.
 */
public class ArticleBrowserActivity extends BaseActivitySimple {
    private WebView webView;

    public static void start(Context context, String url, String title, boolean isSuggestion) {
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        // The feedback title is the default only when isSuggestion is true and title is null; an
        // empty string passes through and is later replaced by the page's own title.
        intent.putExtra("title", isSuggestion && title == null ? "意见反馈" : title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_browser);
        StatusBarUtil.setStatusBarColor(this, R.color.white, true);
        TextView titleView = findViewById(R.id.action_title);
        ProgressBar progressBar = findViewById(R.id.pb_load);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        findViewById(R.id.action_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes links open in this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 42 the bar shows and moves; at 100 it is removed from the layout.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        // Loaded after both callbacks are set, so the first page's progress and title reach them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
