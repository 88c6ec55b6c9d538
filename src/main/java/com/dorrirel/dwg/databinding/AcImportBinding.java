/*
 * Inflates layout ac_import with no parent and looks up its back and btn views once, in the
 * private constructor. Instances come only from inflate, and getRoot returns the inflated root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrirel.dwg.R;

/**
 * View binding for layout ac_import.
 */
public final class AcImportBinding {
    private final View rootView;
    public final View back;
    public final View btn;

    private AcImportBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        btn = rootView.findViewById(R.id.btn);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root gets no layout params from a container; its XML layout
     * attributes apply only once a parent is given.
     */
    public static AcImportBinding inflate(LayoutInflater inflater) {
        return new AcImportBinding(inflater.inflate(R.layout.ac_import, null, false));
    }
}
