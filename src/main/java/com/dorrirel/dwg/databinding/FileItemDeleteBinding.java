/*
 * Inflates layout file_item_delete with no parent and keeps only its root. It resolves no child
 * views, so callers reach the content through getRoot.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrirel.dwg.R;

/**
 * View binding for layout file_item_delete.
 */
public final class FileItemDeleteBinding {
    private final View rootView;

    private FileItemDeleteBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FileItemDeleteBinding inflate(LayoutInflater inflater) {
        return new FileItemDeleteBinding(inflater.inflate(R.layout.file_item_delete, null, false));
    }
}
