/*
 * Robolectric tests of the ad layer: which switch values turn each ad type on, TTBuilder's error
 * answers, the reward gate with its tip dialog, the splash start path, the feed slot and the
 * splash shown on return from the background. Each test clears statics first and sets the config
 * and switches itself through AppDriver.ads, so a result depends only on the switches that test
 * passes.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorrirel.dwg.ac.BaseActivity;
import com.dorrirel.dwg.ac.MainActivity;
import com.dorrirel.dwg.ac.SetActivity;
import com.dorrirel.dwg.ac.SplashActivity;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.ad.Ad;
import com.dorrirel.dwg.frag.TipDlg;
import com.dorrirel.dwg.utils.Pref;
import com.ralvotix.ad.AdListener;
import com.ralvotix.ad.builder.TTBuilder;
import com.ralvotix.ad.item.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ad rules, TTBuilder's answers, the reward gate, the splash ad path, the native slot and the return-to-app splash. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // Without this, a reward unlocked in one test would let the next test's gate skip its tip
        // dialog.
        AppDriver.reset();
    }

    /** The launcher page with agreement stored, run through its whole budget. */
    static SplashActivity splash(Intent intent) throws InterruptedException {
        // With agreement already stored, nothing has to be clicked here, unlike AppDriver.launch,
        // which waits for the agree dialog and taps it.
        Pref.getInstance(App.getInstance()).putBoolean("agree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // A real-time wait for the page's work off the main thread to end with a what-0 message
        // queued on its main-thread handler.
        AppDriver.waitFor(() -> splash.uiHandler.handler.hasMessages(0));
        // Moving the clock 5000 ms runs that delayed message and whatever else the page schedules
        // inside its budget.
        AppDriver.idle(5000);
        return splash;
    }

    @Test
    public void adSwitchRules() {
        App app = App.getInstance();
        // The app already holds a config, yet with no switches set the splash ad is off.
        assertFalse(app.isAdEnabled(ADType.SPLASH));
        assertNotNull(app.getConfig());
        // Traced: insertScreenAd 0 keeps HOME_XP off even with insertScreenAd_1 at 1, videoAd 0
        // keeps REWARD off, infoStreamAd 2 leaves FEED off, splashStatus 1 turns SPLASH on.
        AppDriver.ads("insertScreenAd", "0", "insertScreenAd_1", "1", "videoAd", "0", "infoStreamAd", "2", "splashStatus", "1");
        assertFalse(app.isAdEnabled(ADType.HOME_XP));
        assertFalse(app.isAdEnabled(ADType.REWARD));
        assertFalse(app.isAdEnabled(ADType.FEED));
        assertTrue(app.isAdEnabled(ADType.SPLASH));
        assertFalse(app.isAdEnabled(null));
        // splashStatus 1 turns the splash ad on but leaves consumeSplashAd nothing to consume.
        assertFalse(app.consumeSplashAd());
        AppDriver.ads("insertScreenAd", "1", "splashStatus", "2");
        // Overwriting insertScreenAd with 1 turns HOME_XP on.
        assertTrue(app.isAdEnabled(ADType.HOME_XP));
        assertTrue(app.isAdEnabled(ADType.SPLASH));
        // With splashStatus 2, consumeSplashAd answers true once and false on the next call.
        assertTrue(app.consumeSplashAd());
        assertFalse(app.consumeSplashAd());
    }

    @Test
    public void builderAnswersEmptyKeyDisabledAndSdkError() {
        SetActivity page = Robolectric.buildActivity(SetActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        AdListener<RewardItem> listener = new AdListener<RewardItem>() {
            public void onAdError(String message, int code) {
                answers.add(message + " " + code);
            }

            public void onAdLoaded(RewardItem item) {
                answers.add("loaded");
            }
        };
        // ads() with no arguments gives ids but leaves videoAd unset.
        AppDriver.ads();
        new TTBuilder().loadReward(page, new Ad("", ADType.REWARD), listener);
        new TTBuilder().loadReward(page, new Ad("reward", ADType.REWARD), listener);
        AppDriver.ads("videoAd", "1");
        new TTBuilder().loadReward(page, new Ad("reward", ADType.REWARD), listener);
        // Answers arrive in call order, with no idling needed: the empty key is refused first,
        // then the unset switch, and only with videoAd 1 does the load reach the SDK, whose no-ad
        // message comes back with code 1.
        assertEquals(Arrays.asList("empty key 0", "not enable 0", TTAdNative.NO_AD_MSG + " 1"), answers);
    }

    @Test
    public void rewardGateShowsTipOnceAndRunsTheAction() {
        SetActivity page = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The one-cell array lets the lambda count its runs.
        int[] runs = {0};
        Runnable action = () -> runs[0]++;
        // With videoAd unset, the gate runs the action straight away and adds no tip2 fragment.
        page.showRewardOrTip(ADType.REWARD, action);
        AppDriver.idle(0);
        assertEquals(1, runs[0]);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("tip2"));

        // With videoAd 1, the gate shows the tip dialog instead and holds the action back.
        AppDriver.ads("videoAd", "1");
        page.showRewardOrTip(ADType.REWARD, action);
        AppDriver.idle(0);
        TipDlg tip = (TipDlg) page.getSupportFragmentManager().findFragmentByTag("tip2");
        assertTrue(tip.getDialog().isShowing());
        assertEquals(1, runs[0]);
        // The tip's button sets rewardUnlocked and then runs the held action, bringing the count
        // to 2.
        tip.binding.btn.performClick();
        AppDriver.idle(0);
        assertTrue(BaseActivity.rewardUnlocked);
        assertEquals(2, runs[0]);

        // Once the reward is unlocked, the gate runs the action without a tip again, bringing the
        // count to 3.
        page.showRewardOrTip(ADType.REWARD, action);
        AppDriver.idle(0);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("tip2"));
        assertEquals(3, runs[0]);
    }

    @Test
    public void withAdsOnTheStartReachesMainAndSlotsStayEmpty() throws Exception {
        AppDriver.ads("splashStatus", "1", "insertScreenAd", "1", "insertScreenAd_1", "1", "infoStreamAd", "1");
        // splash(null) is a plain launcher start; with splash and interstitial switches on, it
        // still goes on to MainActivity.
        MainActivity main = AppDriver.next(splash(null), MainActivity.class);
        main.binding.person.performClick();
        SetActivity set = AppDriver.next(main, SetActivity.class);
        // No view is added to SetActivity's feed frame.
        assertEquals(0, set.binding.frame.getChildCount());
    }

    @Test
    public void backFromBackgroundShowsSplashThatOnlyCloses() throws Exception {
        // BaseAdApp's return rule needs a config with a non-empty appId.
        AppDriver.ads();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // stop drops startedCount to 0 and marks the app as in the background, so restart makes
        // BaseAdApp start SplashActivity with back = 1.
        main.pause().stop().restart();
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("back", 0));

        // Given back = 1, the splash page finishes without starting another page.
        SplashActivity splash = splash(back);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
