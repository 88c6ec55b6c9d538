/*
 * Inflates layout dlg_feed against a parent and resolves its four views, type0 to type3, once, in
 * the private constructor. inflate is the only entry point.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.R;

/**
 * View binding for layout dlg_feed.
 */
public final class DlgFeedBinding {
    private final View rootView;
    public final View type0;
    public final View type1;
    public final View type2;
    public final View type3;

    private DlgFeedBinding(View rootView) {
        this.rootView = rootView;
        type0 = rootView.findViewById(R.id.type0);
        type1 = rootView.findViewById(R.id.type1);
        type2 = rootView.findViewById(R.id.type2);
        type3 = rootView.findViewById(R.id.type3);
    }

    public View getRoot() {
        return rootView;
    }

    public static DlgFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The root is inflated with attachToRoot false so it takes layout params from parent, and
        // is added only when attach is true. A null parent with attach true would throw on
        // addView.
        View root = inflater.inflate(R.layout.dlg_feed, parent, false);
        if (attach) parent.addView(root);
        return new DlgFeedBinding(root);
    }
}
