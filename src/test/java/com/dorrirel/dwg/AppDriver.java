package com.dorrirel.dwg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrirel.dwg.ac.SplashActivity;
import com.dorrirel.dwg.frag.RightDlg;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a user would: the main looper, started pages, what shows. */
public final class AppDriver {

    /** Clears the app's statics, which outlive one test's Application under Robolectric. */
    public static void reset() {
        com.dorrirel.dwg.db.DatabaseManager.sInstance = null;
        com.dorrirel.dwg.utils.Pref.instance = null;
        com.dorrirel.dwg.ac.BaseActivity.rewardUnlocked = false;
        com.dorrirel.dwg.ac.AdCadActivity.rewardClicked = false;
    }

    /** An ad config with ids and these switches ("name", "value", ...), as the service would answer. */
    public static App ads(String... switches) {
        App app = App.getInstance();
        app.config = new com.ralvotix.config.AdConfig();
        app.config.appId = "app";
        app.config.splashId = "splash";
        app.config.interstitialId = "xp";
        app.config.nativeId = "feed";
        app.config.rewardId = "reward";
        for (int i = 0; i + 1 < switches.length; i += 2) app.adSwitches.put(switches[i], switches[i + 1]);
        return app;
    }

    /** Runs what the main looper has due now, then moves its clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (real time, at most 10 s) for work on other threads, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that `from` asked for last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launcher start: the first-launch wait, the privacy dialog agreed, the splash budget, then main. */
    public static Activity launch(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("agree") != null);
        ((RightDlg) splash.getSupportFragmentManager().findFragmentByTag("agree")).binding.ok.performClick();
        idle(3000);
        return next(splash, com.dorrirel.dwg.ac.MainActivity.class);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Writes a PNG of the activity's window to target/screenshots/name.png and returns the file. */
    public static File shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
