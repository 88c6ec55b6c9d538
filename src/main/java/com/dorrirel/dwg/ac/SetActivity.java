/*
 * Settings screen where each row starts another screen or action. Rows open the VIP and feedback
 * activities, show the agreement and privacy pages through WebActivity, and open a mail composer.
 * onCreate binds the clicks and asks for a native FEED ad in the frame. sendFeedbackMail falls
 * back to copying the address to the clipboard, with a toast, whenever starting the mail intent
 * throws.
 */
package com.dorrirel.dwg.ac;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.databinding.AcSetBinding;
import com.dorrirel.dwg.utils.Constant;
import com.dorrirel.dwg.utils.Utils;

/**
 * 设置页面
 */
public class SetActivity extends BaseActivity {

    public AcSetBinding binding;

    @Override
    public ADType getAdType() {
        return ADType.XP;
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onVipClick(View v) {
        this.startActivity(new Intent(this, VipActivity.class));
    }

    private void onAgreementClick(View v) {
        WebActivity.start(this, Constant.agreeUrl);
    }

    private void onPrivacyClick(View v) {
        WebActivity.start(this, Constant.privacyUrl);
    }

    private void onFeedbackClick(View v) {
        this.startActivity(new Intent(this, FeedbackActivity.class));
    }

    private void onMailClick(View v) {
        this.sendFeedbackMail();
    }

    public final void sendFeedbackMail() {
        try {
            // ACTION_SENDTO with a mailto Uri is offered only to mail apps. Started through the
            // application context, so a missing mail app throws here instead of being swallowed by
            // AbsBaseActivity.startActivity.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // Starting an activity from a non-activity Context such as the application context
            // needs FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (Throwable e) {
            // Catching Throwable sends every failure here, e.g. ActivityNotFoundException when no
            // app handles mailto.
            Utils.copyToClipboard("feedback@mail.example");
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSetBinding.inflate(this.getLayoutInflater());
        // setContentView here is BaseActivity's, so the root gets the status-bar top padding.
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> SetActivity.this.onBackClick(v));
        binding.vip.setOnClickListener(v -> SetActivity.this.onVipClick(v));
        binding.agree.setOnClickListener(v -> SetActivity.this.onAgreementClick(v));
        binding.privacy.setOnClickListener(v -> SetActivity.this.onPrivacyClick(v));
        binding.feed.setOnClickListener(v -> SetActivity.this.onFeedbackClick(v));
        binding.us.setOnClickListener(v -> SetActivity.this.onMailClick(v));

        // Native ad in frame, its width (0) worked out from the screen; showNativeAd skips it when
        // FEED ads are disabled.
        this.showNativeAd(ADType.FEED, binding.frame, 0);
    }
}
