/*
 * Inflates layout ac_set without a parent and resolves its seven child views once, in the private
 * constructor: six plain views (back, vip, agree, privacy, feed, us) and a FrameLayout. inflate is
 * the only way to build one; getRoot returns the inflated root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrirel.dwg.R;

/**
 * View binding for layout ac_set.
 */
public final class AcSetBinding {
    private final View rootView;
    public final View back;
    public final View vip;
    public final View agree;
    public final View privacy;
    public final View feed;
    public final View us;
    /**
     * frame is typed FrameLayout, so callers can add child views to it directly.
     */
    public final FrameLayout frame;

    private AcSetBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        vip = rootView.findViewById(R.id.vip);
        agree = rootView.findViewById(R.id.agree);
        privacy = rootView.findViewById(R.id.privacy);
        feed = rootView.findViewById(R.id.feed);
        us = rootView.findViewById(R.id.us);
        frame = rootView.findViewById(R.id.frame);
    }

    public View getRoot() {
        return rootView;
    }

    public static AcSetBinding inflate(LayoutInflater inflater) {
        return new AcSetBinding(inflater.inflate(R.layout.ac_set, null, false));
    }
}
