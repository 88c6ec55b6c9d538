/*
 * Stretches its dialog's window to MATCH_PARENT in both directions each time the fragment starts.
 */
package com.dorrirel.dwg.frag;

import android.app.Dialog;
import android.view.ViewGroup;

/**
 * A dialog whose window fills the screen.
 */
public class FullScreenDlg extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null and a dialog can lack a window, so both are checked before
        // setLayout.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
