/*
 * Inflates layout ac_vip without a parent and resolves back, two RecyclerViews and btn once, in
 * the private constructor. Instances come only from inflate, and getRoot returns the root.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout ac_vip.
 */
public final class AcVipBinding {
    private final View rootView;
    public final View back;
    public final RecyclerView list;
    /**
     * list1 is a second RecyclerView, looked up by its own id alongside list.
     */
    public final RecyclerView list1;
    public final View btn;

    private AcVipBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        list = rootView.findViewById(R.id.list);
        list1 = rootView.findViewById(R.id.list1);
        btn = rootView.findViewById(R.id.btn);
    }

    public View getRoot() {
        return rootView;
    }

    public static AcVipBinding inflate(LayoutInflater inflater) {
        return new AcVipBinding(inflater.inflate(R.layout.ac_vip, null, false));
    }
}
