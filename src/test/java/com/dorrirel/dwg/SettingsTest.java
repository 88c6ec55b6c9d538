/*
 * Clicks each item of SetActivity and checks the intent it starts, read back one at a time through
 * started(). The mail item starts an ACTION_SENDTO mailto intent. When Robolectric reports that no
 * activity handles that intent, the page instead copies the contact address to the clipboard and
 * shows a toast.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dorrirel.dwg.ac.FeedbackActivity;
import com.dorrirel.dwg.ac.SetActivity;
import com.dorrirel.dwg.ac.VipActivity;
import com.dorrirel.dwg.ac.WebActivity;
import com.dorrirel.dwg.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings page's items and its contact mail fallback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private App app;
    private SetActivity page;

    @Before
    public void setUp() {
        AppDriver.reset();
        app = (App) RuntimeEnvironment.getApplication();
        // Each test gets a fresh page, built with an explicit intent to SetActivity.
        page = Robolectric.buildActivity(SetActivity.class, new Intent(app, SetActivity.class)).setup().get();
    }

    private Intent started() {
        // Reads from the application's shadow, where the page's starts are recorded; each call
        // consumes one intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirPages() {
        // The frame container starts with no children.
        assertEquals(0, page.binding.frame.getChildCount());
        page.binding.vip.performClick();
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
        page.binding.agree.performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement and privacy items both open WebActivity and differ only in the url extra.
        assertEquals(Constant.agreeUrl, web.getStringExtra("url"));
        page.binding.privacy.performClick();
        assertEquals(Constant.privacyUrl, started().getStringExtra("url"));
        page.binding.feed.performClick();
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        page.binding.us.performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void mailWithoutMailAppCopiesAddress() {
        // With checking on, starting an intent that no activity resolves fails, so the mail click
        // takes its clipboard fallback.
        shadowOf(app).checkActivities(true);
        page.binding.us.performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the contact address.
        assertEquals("feedback@mail.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
