/*
 * Feedback-type picker: tapping one of four type views dismisses with ok true and the chosen
 * index, while tapping the root background closes with plain dismiss().
 */
package com.dorrirel.dwg.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.R;
import com.dorrirel.dwg.databinding.DlgFeedBinding;

public class FeedDlg extends FullScreenDlg implements View.OnClickListener {
    public String content;
    public DlgFeedBinding binding;

    public final void dismissOnClick(View view) {
        dismiss();
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    public FeedDlg setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // type0 to type2 map to 0 to 2 and anything else to 3, so tapping type1 dismisses with
        // (true, 1) and type3 with (true, 3).
        int feedBackType = id == R.id.type0 ? 0 :
                id == R.id.type1 ? 1 :
                        id == R.id.type2 ? 2 : 3;
        dismissWithResult(true, feedBackType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DlgFeedBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(view -> {
            dismissOnClick(view);
        });
        binding.type0.setOnClickListener(this);
        binding.type1.setOnClickListener(this);
        binding.type2.setOnClickListener(this);
        binding.type3.setOnClickListener(this);
        return binding.getRoot();
    }

}
