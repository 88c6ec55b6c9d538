/*
 * Checks the two import pages that MainActivity opens: ImportV from the wechat button and ImportQ
 * from the qq button. Each page's button shows a toast while its target package has no launcher
 * activity. Once one is registered, the same button starts that launcher, and the back button
 * finishes the page.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dorrirel.dwg.ac.ImportQ;
import com.dorrirel.dwg.ac.ImportV;
import com.dorrirel.dwg.ac.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The WeChat and QQ import pages: back, and the hand-over to that app by package name. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void importPagesHandOverToTheirApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.wechat.performClick();
        ImportV wechat = AppDriver.next(main, ImportV.class);
        handOver(wechat, wechat.binding.btn, wechat.binding.back, "com.tencent.mm");
        main.binding.qq.performClick();
        ImportQ qq = AppDriver.next(main, ImportQ.class);
        handOver(qq, qq.binding.btn, qq.binding.back, "com.tencent.mobileqq");
    }

    /** Not installed: a toast; installed: that app's launcher starts; back closes the page. */
    static void handOver(Activity page, View btn, View back, String pkg) {
        // Cleared so that the toast read next comes from this click, not from the page before.
        ShadowToast.reset();
        btn.performClick();
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the package is missing.
        assertNull(shadowOf(page).getNextStartedActivity());

        ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
        ShadowPackageManager pm = shadowOf(page.getPackageManager());
        // Registering a MAIN/LAUNCHER activity for pkg makes the package look installed, with a
        // launcher.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        btn.performClick();
        // The second click starts exactly the registered launcher component.
        assertEquals(launcher, shadowOf(page).getNextStartedActivity().getComponent());

        back.performClick();
        assertTrue(page.isFinishing());
    }
}
