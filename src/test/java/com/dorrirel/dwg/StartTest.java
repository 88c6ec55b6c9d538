/*
 * Covers the splash and consent flow. On a first launch the agreement dialog fragment, tagged
 * agree, appears only after at least two seconds, and its text carries two clickable links.
 * Agreeing stores the agree preference and reaches MainActivity; declining finishes the splash
 * without starting anything. After consent, a later launch shows no dialog and forwards after a
 * 5000 ms delay on the splash's handler. AppDriver runs the main looper and advances time
 * throughout.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.dorrirel.dwg.ac.MainActivity;
import com.dorrirel.dwg.ac.SplashActivity;
import com.dorrirel.dwg.ac.WebActivity;
import com.dorrirel.dwg.frag.RightDlg;
import com.dorrirel.dwg.utils.Constant;
import com.dorrirel.dwg.utils.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start and consent (first-launch wait, privacy dialog and its links, agree, decline, later launch). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    static SplashActivity launcher() {
        // Uses the package's launch intent, so the manifest's launcher entry is what gets built.
        App app = App.getInstance();
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    static RightDlg dialog(SplashActivity splash) {
        return (RightDlg) splash.getSupportFragmentManager().findFragmentByTag("agree");
    }

    @Test
    public void agreeThenMainAfterBudgetAndLaterLaunchSkipsDialog() throws Exception {
        App app = App.getInstance();
        long start = System.nanoTime();
        SplashActivity splash = launcher();
        AppDriver.idle(0);
        // Even after idling the looper, the dialog is not there yet.
        assertNull(dialog(splash));
        AppDriver.waitFor(() -> dialog(splash) != null);
        // The dialog appeared no sooner than two seconds after launch, measured in wall-clock
        // nanoseconds.
        assertTrue(System.nanoTime() - start >= 2000_000_000L);

        RightDlg dlg = dialog(splash);
        Spanned text = (Spanned) dlg.binding.tv.getText();
        // There is one clickable span for each linked document.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        int at = text.toString().indexOf("《用户协议》");
        // Clicks the span over the first character of the agreement title.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(dlg.binding.tv);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constant.agreeUrl, web.getStringExtra("url"));

        // Before the user agrees, the app is not yet marked loaded.
        assertFalse(app.isSplashLoaded());
        dlg.binding.ok.performClick();
        // After agreeing, the preference is saved and the app is marked loaded within 2900 ms, yet
        // nothing has started. MainActivity starts only after 100 ms more, and then the splash
        // finishes.
        AppDriver.idle(2900);
        assertTrue(Pref.getInstance(app).getBoolean("agree", false));
        assertTrue(app.isSplashLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppDriver.idle(100);
        AppDriver.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        SplashActivity later = launcher();
        // its timer (no wait now) has handed the next step to the main thread
        AppDriver.waitFor(() -> later.uiHandler.handler.hasMessages(0));
        // One millisecond before the 5000 ms delay ends nothing has started, and no dialog shows
        // because consent is already stored.
        AppDriver.idle(4999);
        assertNull(dialog(later));
        assertNull(shadowOf(later).getNextStartedActivity());
        AppDriver.idle(1);
        AppDriver.next(later, MainActivity.class);
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        SplashActivity splash = launcher();
        AppDriver.waitFor(() -> dialog(splash) != null);
        dialog(splash).binding.cancel.performClick();
        // Idles past the 5000 ms delay to show that declining leaves no pending start.
        AppDriver.idle(5000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining does not store consent.
        assertFalse(Pref.getInstance(splash).getBoolean("agree", false));
    }
}
