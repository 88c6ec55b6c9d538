/*
 * Inflates layout ac_main without a parent and resolves its six child views once, in the private
 * constructor, so callers reach them as fields. inflate is the only entry point, and getRoot hands
 * back the inflated root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrirel.dwg.R;
import com.dorrirel.dwg.view.RatioFrameLayout;

/**
 * View binding for layout ac_main.
 */
public final class AcMainBinding {
    private final View rootView;
    /**
     * frame is the layout's RatioFrameLayout, whose height follows its width once a ratio is set.
     */
    public final RatioFrameLayout frame;
    public final View local;
    public final View wechat;
    public final View qq;
    public final View file;
    public final View person;

    private AcMainBinding(View rootView) {
        this.rootView = rootView;
        frame = rootView.findViewById(R.id.frame);
        local = rootView.findViewById(R.id.local);
        wechat = rootView.findViewById(R.id.wechat);
        qq = rootView.findViewById(R.id.qq);
        file = rootView.findViewById(R.id.file);
        person = rootView.findViewById(R.id.person);
    }

    public View getRoot() {
        return rootView;
    }

    public static AcMainBinding inflate(LayoutInflater inflater) {
        return new AcMainBinding(inflater.inflate(R.layout.ac_main, null, false));
    }
}
