/*
 * Inflates layout import_qq with no parent and resolves back and btn once, in the private
 * constructor. inflate is the only way to build an instance, and getRoot returns the root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrirel.dwg.R;

/**
 * View binding for layout import_qq.
 */
public final class ImportQqBinding {
    private final View rootView;
    public final View back;
    public final View btn;

    private ImportQqBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        btn = rootView.findViewById(R.id.btn);
    }

    public View getRoot() {
        return rootView;
    }

    public static ImportQqBinding inflate(LayoutInflater inflater) {
        return new ImportQqBinding(inflater.inflate(R.layout.import_qq, null, false));
    }
}
