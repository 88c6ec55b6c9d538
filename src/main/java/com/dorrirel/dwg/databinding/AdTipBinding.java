/*
 * Inflates layout ad_tip against a given parent and resolves its btn once, in the private
 * constructor.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.R;

/**
 * View binding for layout ad_tip.
 */
public final class AdTipBinding {
    private final View rootView;
    public final View btn;

    private AdTipBinding(View rootView) {
        this.rootView = rootView;
        btn = rootView.findViewById(R.id.btn);
    }

    public View getRoot() {
        return rootView;
    }

    public static AdTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false gives the root layout params from parent, and attach
        // alone decides whether it is added. With attach true, parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.ad_tip, parent, false);
        if (attach) parent.addView(root);
        return new AdTipBinding(root);
    }
}
