/*
 * Inflates layout activity_web without a parent and looks up container, back, the WebView and the
 * ProgressBar once, in the private constructor. Instances come only from inflate.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorrirel.dwg.R;

/**
 * View binding for layout activity_web.
 */
public final class ActivityWebBinding {
    private final View rootView;
    public final View container;
    public final View back;
    /**
     * web is a WebView; Utils.destroyWebView detaches, stops and destroys such a view when a page
     * is done with it.
     */
    public final WebView web;
    public final ProgressBar progress;

    private ActivityWebBinding(View rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
        back = rootView.findViewById(R.id.back);
        web = rootView.findViewById(R.id.web);
        progress = rootView.findViewById(R.id.progress);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }
}
