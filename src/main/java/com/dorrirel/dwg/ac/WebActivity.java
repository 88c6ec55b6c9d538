/*
 * Shows one URL in an in-app WebView with a progress bar and history-aware back navigation.
 * start() puts the address in the "url" extra, and onCreate configures the settings and clients
 * and then loads it. Links with a scheme other than http or https are handed to other apps through
 * launchExternalUri. The back button and the hardware back key follow the same rule: step back in
 * WebView history while possible, otherwise finish. onDestroy tears the WebView down through Utils
 * before the superclass runs.
 */
package com.dorrirel.dwg.ac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnotix.base.base.AbsBaseActivity;
import com.telnotix.base.utils.WeakHandler;
import com.dorrirel.dwg.databinding.ActivityWebBinding;
import com.dorrirel.dwg.utils.Utils;

public class WebActivity extends AbsBaseActivity {
    public ActivityWebBinding binding;
    /**
     * Tracks whether a page is loading: it is set true on any progress below 100 and false at 100.
     */
    public boolean loading = false;
    public WeakHandler handler = new WeakHandler();

    /**
     * Entry point for opening a page; onCreate reads the address back from the "url" extra. A
     * non-Activity context such as an application or service has no task to join, so NEW_TASK is
     * required there.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            // 添加 FLAG_ACTIVITY_NEW_TASK 标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        // Pushes the content down by the status bar height so the back control and progress bar
        // are not drawn under it.
        binding.container.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.web.canGoBack()) {
                    binding.web.goBack();
                } else {
                    finish();
                }
            }
        });

        WebSettings webSettings = binding.web.getSettings();
        // Every load goes to the network instead of the HTTP cache. DOM storage and JavaScript are
        // on so that script-driven pages render.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The wide viewport with overview mode fits the page to the screen width at first, and
        // zoom lets the user enlarge it.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pages served over HTTPS may not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        binding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, e.g. 40, shows the bar filled to 40, so
                // it reappears when a new navigation starts.
                if (newProgress == 100) {
                    if (loading) {
                        loading = false;
                    }
                    binding.progress.setVisibility(View.GONE);
                } else {
                    if (!loading) {
                        loading = true;
                    }
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.progress.setProgress(newProgress);
                }
            }
        });
        binding.web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https stay in the WebView (return false). Any other scheme, e.g. a
                // tel: link, is opened by another app, and returning true stops the WebView from
                // loading it.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!(scheme.equals("http") || scheme.equals("https"))) {
                    launchExternalUri(uri);
                    return true;
                }
                return false;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so a page with a bad certificate does
                // not load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Adds on-screen zoom buttons to the pinch zoom enabled above.
        webSettings.setDisplayZoomControls(true);
        binding.web.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still holds it.
        Utils.destroyWebView(binding.web);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts; repeats from a held key fall through to the
        // superclass. Returning true marks the key as handled in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (binding.web.canGoBack()) {
                binding.web.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Opens the uri with whatever app handles ACTION_VIEW, in its own task because of NEW_TASK. If
     * no app can handle it, the exception is printed and the page stays as it is.
     */
    public final void launchExternalUri(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
