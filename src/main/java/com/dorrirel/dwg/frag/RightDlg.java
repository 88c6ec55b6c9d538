/*
 * Agreement dialog showing the privacy_content text: the ok view closes through
 * dismissWithResult(true, null), while the cancel view closes with plain dismiss() and no result.
 */
package com.dorrirel.dwg.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.R;
import com.dorrirel.dwg.databinding.DlgRightBinding;
import com.dorrirel.dwg.utils.Utils;

public class RightDlg extends FullScreenDlg {
    public DlgRightBinding binding;

    private void onCloseClick(View view) {
        dismiss();
    }

    public final void onAgreeClick(View view) {
        dismissWithResult(true, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DlgRightBinding.inflate(inflater, container, false);
        binding.cancel.setOnClickListener(view -> {
            onCloseClick(view);
        });

        binding.ok.setOnClickListener(view -> {
            onAgreeClick(view);
        });

        String content = getString(R.string.privacy_content);
        // The text is handed to Utils.setAgreementText together with the target view rather than
        // being set directly.
        Utils.setAgreementText(binding.tv, content);
        return binding.getRoot();
    }

}
