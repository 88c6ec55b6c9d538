/*
 * Import-guide screen whose one button asks Utils.launchApp to start another installed app by its
 * package name. A back button closes the screen. The page ad type is QQ_XP.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.databinding.ImportQqBinding;
import com.dorrirel.dwg.utils.Utils;

/**
 * 从QQ导入
 */
public class ImportQ extends BaseActivity {

    public ImportQqBinding binding;

    @Override
    public ADType getAdType() {
        return ADType.QQ_XP;
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onImportClick(View v) {
        this.launchQqApp();
    }

    public void launchQqApp() {
        Utils.launchApp("com.tencent.mobileqq");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImportQqBinding.inflate(this.getLayoutInflater());
        // Going through BaseActivity.setContentView gives this root its status-bar top padding.
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> ImportQ.this.onBackClick(v));
        binding.btn.setOnClickListener(v -> ImportQ.this.onImportClick(v));
    }
}
