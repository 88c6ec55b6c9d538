/*
 * Inflates layout file_item against a parent and resolves its text view tv and the view right
 * once, in the private constructor. getRoot returns the inflated root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout file_item.
 */
public final class FileItemBinding {
    private final View rootView;
    public final TextView tv;
    public final View right;

    private FileItemBinding(View rootView) {
        this.rootView = rootView;
        tv = rootView.findViewById(R.id.tv);
        right = rootView.findViewById(R.id.right);
    }

    public View getRoot() {
        return rootView;
    }

    public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. attach decides that next.
        View root = inflater.inflate(R.layout.file_item, parent, false);
        if (attach) parent.addView(root);
        return new FileItemBinding(root);
    }
}
