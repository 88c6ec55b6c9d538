/*
 * Inflates layout activity_feedback with no parent and resolves its five views once, in the
 * private constructor: back and ok as plain views, type and tv as TextViews, and et as an
 * EditText. inflate is the only entry point.
 */
package com.dorrirel.dwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrirel.dwg.R;

/**
 * View binding for layout activity_feedback.
 */
public final class ActivityFeedbackBinding {
    private final View rootView;
    public final View back;
    public final TextView type;
    /**
     * et is typed EditText, so callers can read and set its text directly.
     */
    public final EditText et;
    public final TextView tv;
    public final View ok;

    private ActivityFeedbackBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        type = rootView.findViewById(R.id.type);
        et = rootView.findViewById(R.id.et);
        tv = rootView.findViewById(R.id.tv);
        ok = rootView.findViewById(R.id.ok);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return new ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
    }
}
