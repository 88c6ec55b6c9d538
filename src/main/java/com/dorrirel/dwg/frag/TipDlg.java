/*
 * Tip dialog: the btn view closes through dismissWithResult(true, null), and a tap elsewhere on
 * the root closes with plain dismiss().
 */
package com.dorrirel.dwg.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrirel.dwg.databinding.AdTipBinding;

public class TipDlg extends FullScreenDlg {
    public AdTipBinding binding;

    private void onOkClick(View view) {
        dismissWithResult(true, null);
    }

    private void onTipCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdTipBinding.inflate(inflater, container, false);
        binding.btn.setOnClickListener(v -> onOkClick(v));
        // Clicks on btn are consumed by its own listener, so this root listener handles only taps
        // outside it.
        binding.getRoot().setOnClickListener(this::onTipCloseClick);
        return binding.getRoot();
    }
}
