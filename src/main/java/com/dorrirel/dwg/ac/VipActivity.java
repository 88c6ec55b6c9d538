/*
 * Builds the membership screen from view binding: a four-column grid of labels from
 * VipRightAdapter above a three-column grid of selectable plans from VipTypeAdapter, with a back
 * control that finishes the activity.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.adapter.VipRightAdapter;
import com.dorrirel.dwg.adapter.VipTypeAdapter;
import com.dorrirel.dwg.databinding.AcVipBinding;

public class VipActivity extends BaseActivity {
    public AcVipBinding binding;

    /**
     * Selects the XP entry, whose config key is "insertScreenAd", as this screen's ad type.
     */
    @Override
    public ADType getAdType() {
        return ADType.XP;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the content view and
        // both lists can be set up right after.
        binding = AcVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.list.setLayoutManager(new GridLayoutManager(this,4));
        binding.list.setAdapter(new VipRightAdapter());

        binding.list1.setLayoutManager(new GridLayoutManager(this,3));
        binding.list1.setAdapter(new VipTypeAdapter());

        binding.back.setOnClickListener(this::closeActivity);
        binding.btn.setOnClickListener(VipActivity::onBtnClick);
    }

    private static void onBtnClick(View view) {
    }

    /**
     * Method-reference target for the back button; the View argument is ignored and the activity
     * finishes.
     */
    private void closeActivity(View view){
        finish();
    }
}
