/*
 * Splash screen that gates the first launch on a consent dialog. It then tries to show a splash ad
 * within a 5000 ms budget before moving on to MainActivity. loadSplashAd waits for App's splash
 * config, starts the ad SDK and passes the elapsed time to showSplashAd. Each stage carries the
 * time already spent as reduceTime or reduce, so retries stop once about 500 to 600 ms or less
 * remain. goToMain proceeds only when readyToProceed is already true. A call while the screen is
 * paused just sets the flag, and the next onResume completes the move.
 */
package com.dorrirel.dwg.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorrirel.dwg.App;
import com.dorrirel.dwg.R;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.ad.Ad;
import com.dorrirel.dwg.databinding.AcSplashBinding;
import com.dorrirel.dwg.frag.BaseDialogFragment;
import com.dorrirel.dwg.frag.RightDlg;
import com.dorrirel.dwg.utils.Pref;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.builder.TTBuilder;
import com.ralvotix.ad.item.SplashItem;
import com.ralvotix.config.TTAdManagerHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    public AcSplashBinding binding;

    @Override
    public ADType getAdType() {
        // showPageAd below is empty, so this null never reaches isAdEnabled through showPageAd.
        return null;
    }

    /**
     * 启动页不需要顶部padding
     *
     * @return false
     */
    @Override
    public boolean usesTopPadding() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSplashBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        boolean agree = Pref.getInstance(this).getBoolean("agree", false);
        // Returning users go straight on; on a first launch the consent dialog appears after 2000
        // ms.
        long delay = agree ? 0 : 2000;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The one task has run, so the timer's thread ends and lets go of the activity.
                timer.cancel();
                // A TimerTask runs on the Timer's own thread, so the dialog and ad work are posted
                // to uiHandler.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.onAgreeResult(agree);
                    }
                });
            }
        }, delay);
    }

    public void onAgreeResult(boolean agree) {
        if (!agree) {
            RightDlg rightDlg = new RightDlg();
            // Back presses and outside taps cannot dismiss it, so it ends only through its own
            // buttons.
            rightDlg.setCancelable(false);
            rightDlg.show(this.getSupportFragmentManager(), "agree");
            rightDlg.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismissed(boolean ok, Object result) {
                    if (ok) {
                        Pref.getInstance(App.getInstance()).putBoolean("agree", true);
                        App.getInstance().initUmeng();
                        // Passing 2000 counts the first-launch timer delay against the 5000 ms
                        // budget.
                        loadSplashAd(2000);
                    } else {
                        // Declining closes this screen without starting MainActivity.
                        SplashActivity.this.finish();
                    }
                }
            });
        } else {
            this.loadSplashAd(0);
        }
    }

    public boolean readyToProceed;
    public final long timeoutMs = 5000;

    public final void loadSplashAd(long reduceTime) {
        // 配置还未拿到，时间足够时稍后重试
        if (!App.getInstance().isSplashLoaded()) {
            // Example: reduceTime 0 gives remain 4900, so it retries every 100 ms. Each retry adds
            // 100 to reduceTime, and at 4400 remain is 500, so loading goes ahead even without the
            // config.
            long remain = this.timeoutMs - 100 - reduceTime;
            if (remain > 500) {
                uiHandler.postDelayed(() -> SplashActivity.this.retryLoadSplash(reduceTime), 100);
                return;
            }
        }

        // 不加载广告直接进入
        if (!App.getInstance().isAdEnabled(ADType.SPLASH)) {
            // With splash ads off, the wait still fills the rest of the budget, e.g. 5000 - 2000 =
            // 3000 ms after first consent.
            this.uiHandler.postDelayed(this::goToMain, this.timeoutMs - reduceTime);
            return;
        }

        long st = System.currentTimeMillis();
        final TTAdSdk.Callback callback = new TTAdSdk.Callback() {
            @Override
            public void success() {
                // 计算得到的当前已经消耗的时长
                long duration = System.currentTimeMillis() - st;
                // duration plus reduceTime is the total time spent so far, passed on as
                // showSplashAd's reduce.
                showSplashAd(duration + reduceTime);
            }

            // 加载失败，判断时间，如果还足够就再加载一次
            @Override
            public void fail(int code, String error) {
                long duration = System.currentTimeMillis() - st + reduceTime;
                long remain = timeoutMs - duration;
                // Example: 4500 ms spent leaves 500, so instead of retrying it waits those 500 ms
                // and goes to main. A negative remain is clamped to 0 by postDelayed.
                if (remain > 600) {
                    uiHandler.postDelayed(() -> reloadSplashAfter(duration), 100);
                } else {
                    uiHandler.postDelayed(SplashActivity.this::goToMain, remain);
                }
            }

            private void reloadSplashAfter(long duration) {
                // The extra 100 covers the postDelayed wait before this retry.
                loadSplashAd(duration + 100);
            }
        };
        TTAdManagerHolder.init(this, App.getInstance().getConfig().appId, this.getString(R.string.app_name), callback);
    }

    public final void showSplashAd(long reduce) {
        long st = System.currentTimeMillis();
        final Ad request = new Ad(App.getInstance().getConfig().splashId, ADType.SPLASH);
        final AdListener<SplashItem> adListener = new AdListener<SplashItem>() {
            @Override
            public void onAdError(String error, int code) {
                long duration = System.currentTimeMillis() - st + reduce;
                long remain = timeoutMs - duration;
                // 加载失败 判断时间
                // remain <= 600 或 code为0 直接进入
                if (remain > 600 && code != 0) {
                    uiHandler.postDelayed(() -> showSplashAfter(duration), 100);
                } else {
                    uiHandler.postDelayed(SplashActivity.this::goToMain, remain);
                }
            }

            private void showSplashAfter(long duration) {
                showSplashAd(duration + 100);
            }

            @Override
            public void onAdRendered(SplashItem item) {
                // If consumeSplashAd returns true, another splash is loaded with the unchanged
                // reduce; otherwise the screen moves on and the item is destroyed.
                binding.container.removeAllViews();
                boolean show = App.getInstance().consumeSplashAd();
                if (show) {
                    showSplashAd(reduce);
                } else {
                    SplashActivity.this.goToMain();
                    item.destroy();
                }
            }

            @Override
            public void onAdLoaded(SplashItem ad) {
                binding.container.removeAllViews();
                // The container is cleared first, so only this ad's view is shown in it.
                ad.show(binding.container);

            }
        };
        new TTBuilder().loadSplash(this, request, adListener);
    }

    public void goToMain() {
        // Example: an ad click pauses the screen, and the ad's timeout then calls goToMain, which
        // only sets this flag. onResume sees the flag and calls goToMain again, which proceeds.
        if (!readyToProceed) {
            readyToProceed = true;
            return;
        }

        int back = getIntent().getIntExtra("back", 0);
        // With the back extra equal to 1, only finish runs, so the screen closes without starting
        // MainActivity.
        if (back != 1) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // Extras and data are copied so that a file Uri which launched the app reaches
            // MainActivity.handleUri.
            intent.putExtras(getIntent());
            intent.setData(SplashActivity.this.getIntent().getData());
            startActivity(intent);
        }
        finish();
    }

    public final void retryLoadSplash(long reduce) {
        // The added 100 accounts for the postDelayed wait before this call.
        loadSplashAd(reduce + 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        readyToProceed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (readyToProceed) {
            goToMain();
        }
        // Set after the check, so the first resume after onCreate only sets the flag and a later
        // goToMain proceeds at once.
        readyToProceed = true;
    }

    // 阻挡返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats (repeatCount > 0) fall through to super; only the initial press is
        // swallowed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPageAd() {
        // 不在此加载广告
    }
}
