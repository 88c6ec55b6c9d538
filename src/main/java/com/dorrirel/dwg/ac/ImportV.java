/*
 * Import-guide screen whose one button asks Utils.launchApp to start another installed app by its
 * package name. A back button closes the screen. The page ad type is WX_XP.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.databinding.AcImportBinding;
import com.dorrirel.dwg.utils.Utils;

/**
 * 从微信导入
 */
public class ImportV extends BaseActivity {

    public AcImportBinding binding;

    @Override
    public ADType getAdType() {
        return ADType.WX_XP;
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onImportClick(View v) {
        this.launchWeChat();
    }

    public void launchWeChat() {
        Utils.launchApp("com.tencent.mm");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcImportBinding.inflate(this.getLayoutInflater());
        // BaseActivity's setContentView override adds the status-bar top padding to this root.
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> ImportV.this.onBackClick(v));
        binding.btn.setOnClickListener(v -> ImportV.this.onImportClick(v));
    }
}
