/*
 * Inflates layout ac_splash with no parent and resolves its container once, in the private
 * constructor; inflate is the only way to build an instance.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrirel.dwg.R;

/**
 * View binding for layout ac_splash.
 */
public final class AcSplashBinding {
    private final View rootView;
    /**
     * container is a FrameLayout, so other views can be added into it.
     */
    public final FrameLayout container;

    private AcSplashBinding(View rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
    }

    public View getRoot() {
        return rootView;
    }

    public static AcSplashBinding inflate(LayoutInflater inflater) {
        return new AcSplashBinding(inflater.inflate(R.layout.ac_splash, null, false));
    }
}
