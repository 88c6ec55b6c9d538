/*
 * Feedback form with two inputs. The user picks a category from FeedDlg, which sets feedbackType
 * and the label in the type view, and types a description whose length is counted as it changes.
 * Submitting checks the category first and then the text. After a 500 ms delay it only shows a
 * toast and closes the screen. The entered text is only checked here, not stored or passed on.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.telnotix.base.utils.WeakHandler;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.databinding.ActivityFeedbackBinding;
import com.dorrirel.dwg.frag.BaseDialogFragment;
import com.dorrirel.dwg.frag.FeedDlg;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    public ActivityFeedbackBinding binding;
    /**
     * -1 means no category has been chosen yet; submitFeedback refuses to go on while it stays -1.
     */
    public int feedbackType = -1;

    @Override
    public ADType getAdType() {
        return ADType.XP;
    }

    public final void onBackClick(View v) {
        this.finish();
    }

    public final void onSubmitClick(View v) {
        this.submitFeedback();
    }

    public final void onTypeClick(View v) {
        FeedDlg frag = new FeedDlg();
        frag.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
            @Override
            public void onDismissed(boolean ok, Object result) {
                if (ok) {
                    // Only an Integer result is used; any other result leaves the previous choice
                    // and label in place.
                    if (result instanceof Integer) {
                        feedbackType = (int) result;
                        // Values 0, 1 and 2 map to the three named categories; any other integer,
                        // e.g. 3, gets the default label and is still stored as feedbackType.
                        switch (feedbackType) {
                            case 0:
                                binding.type.setText("产品建议");
                                break;
                            case 1:
                                binding.type.setText("功能bug");
                                break;
                            case 2:
                                binding.type.setText("会员充值");
                                break;
                            default:
                                binding.type.setText("其他");
                                break;
                        }
                    }
                }
            }
        });
        frag.show(this.getSupportFragmentManager(), "type");
    }

    public final void submitFeedback() {
        // The type is checked before the text, so with both missing only the type toast appears.
        if (feedbackType == -1) {
            showToast("请选择反馈类型");
            return;
        }

        // trim() makes whitespace-only input count as empty.
        String text = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请描述您的建议或问题");
            return;
        }

        // The 500 ms wait only delays the confirmation toast and finish; no other work happens in
        // between.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("已提交");
                FeedbackActivity.this.finish();
            }
        }, 500);
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());


        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length over 100, e.g. 37/100. The count comes from the raw
                // Editable, so it includes spaces that submitFeedback later trims.
                binding.tv.setText(editable.length() + "/100");
            }
        });

        binding.back.setOnClickListener(v -> FeedbackActivity.this.onBackClick(v));
        binding.ok.setOnClickListener(v -> FeedbackActivity.this.onSubmitClick(v));
        binding.type.setOnClickListener(v -> FeedbackActivity.this.onTypeClick(v));
    }

    public WeakHandler handler = new WeakHandler();
}
