/*
 * Drives WebActivity under Robolectric with a url extra and checks its settings, progress bar and
 * back handling through ShadowWebView, then which links the WebViewClient keeps and which it sends
 * to another app. Progress and history are fed to the shadow by hand, because no page really loads
 * in the test.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrirel.dwg.ac.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page loads its url with a progress bar, steps back, sends other links out. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private WebActivity page;
    private WebView web;

    @Before
    public void setUp() {
        AppDriver.reset();
        // The activity reads its address from the "url" extra, and setup() runs onCreate, so the
        // load has already been requested when each test starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "https://example.com/a");
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web = page.binding.web;
    }

    @Test
    public void loadsWithProgressAndGoesBack() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://example.com/a", shadow.getLastLoadedUrl());
        // a secure page runs no plain-HTTP scripts or frames
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Calling the chrome client directly plays the engine's part: at 50 the bar is shown
        // holding 50, and at 100 it is hidden as GONE.
        shadow.getWebChromeClient().onProgressChanged(web, 50);
        assertEquals(View.VISIBLE, page.binding.progress.getVisibility());
        assertEquals(50, page.binding.progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.binding.progress.getVisibility());

        // The page was followed to a link (history as the engine keeps it).
        shadow.pushEntryToHistory("https://example.com/a");
        // With two entries canGoBack is true, so the back button calls goBack once and the url
        // returns to a while the page stays open.
        shadow.pushEntryToHistory("https://example.com/b");
        page.binding.back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("https://example.com/a", web.getUrl());
        assertFalse(page.isFinishing());
        // History now sits at its first entry, so the back key has nothing to go back to and
        // finishes the activity instead.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyNonHttpLinksGoOut() {
        // false means the WebView loads an https link itself and starts no activity; a tel: link
        // gives true and goes out as ACTION_VIEW carrying the same data string.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/b"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("tel:10086", out.getDataString());
    }
}
