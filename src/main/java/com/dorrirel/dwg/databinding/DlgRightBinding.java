/*
 * Inflates layout dlg_right against a parent and resolves its text view tv and the cancel and ok
 * views once, in the private constructor.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout dlg_right.
 */
public final class DlgRightBinding {
    private final View rootView;
    public final TextView tv;
    public final View cancel;
    public final View ok;

    private DlgRightBinding(View rootView) {
        this.rootView = rootView;
        tv = rootView.findViewById(R.id.tv);
        cancel = rootView.findViewById(R.id.cancel);
        ok = rootView.findViewById(R.id.ok);
    }

    public View getRoot() {
        return rootView;
    }

    public static DlgRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dlg_right, parent, false);
        // The root is added to parent only when attach is true. Inflating with false first keeps
        // the parent's layout params on the root either way.
        if (attach) parent.addView(root);
        return new DlgRightBinding(root);
    }
}
