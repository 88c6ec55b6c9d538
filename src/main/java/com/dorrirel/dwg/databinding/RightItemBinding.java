/*
 * Inflates layout right_item against a parent and resolves its single text view tv once, in the
 * private constructor.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout right_item.
 */
public final class RightItemBinding {
    private final View rootView;
    public final TextView tv;

    private RightItemBinding(View rootView) {
        this.rootView = rootView;
        tv = rootView.findViewById(R.id.tv);
    }

    public View getRoot() {
        return rootView;
    }

    public static RightItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.right_item, parent, false);
        // attach decides whether the root is added to parent; parent can be null only when attach
        // is false.
        if (attach) parent.addView(root);
        return new RightItemBinding(root);
    }
}
