/*
 * Inflates layout vip_type against a parent and resolves its five views once, in the private
 * constructor: linear and tag as plain views, and tag1, title and price as TextViews.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout vip_type.
 */
public final class VipTypeBinding {
    private final View rootView;
    public final View linear;
    /**
     * tag is a plain View while tag1 is a TextView, so only tag1 can be given text.
     */
    public final View tag;
    public final TextView tag1;
    public final TextView title;
    public final TextView price;

    private VipTypeBinding(View rootView) {
        this.rootView = rootView;
        linear = rootView.findViewById(R.id.linear);
        tag = rootView.findViewById(R.id.tag);
        tag1 = rootView.findViewById(R.id.tag1);
        title = rootView.findViewById(R.id.title);
        price = rootView.findViewById(R.id.price);
    }

    public View getRoot() {
        return rootView;
    }

    public static VipTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.vip_type, parent, false);
        // The root is added to parent only when attach is true; parent must then be non-null.
        if (attach) parent.addView(root);
        return new VipTypeBinding(root);
    }
}
