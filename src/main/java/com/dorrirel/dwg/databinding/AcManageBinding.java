/*
 * Inflates layout ac_manage with no parent and resolves its back view and list once, in the
 * private constructor. Callers get an instance only through inflate and attach getRoot themselves.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrirel.dwg.R;
import com.telnotix.base.ui.MyRecyclerView;

/**
 * View binding for layout ac_manage.
 */
public final class AcManageBinding {
    private final View rootView;
    public final View back;
    /**
     * list is typed as MyRecyclerView, not a plain View.
     */
    public final MyRecyclerView list;

    private AcManageBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        list = rootView.findViewById(R.id.list);
    }

    public View getRoot() {
        return rootView;
    }

    public static AcManageBinding inflate(LayoutInflater inflater) {
        return new AcManageBinding(inflater.inflate(R.layout.ac_manage, null, false));
    }
}
