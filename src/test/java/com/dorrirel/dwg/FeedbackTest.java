/*
 * Drives FeedbackActivity through its type dialog, its live character counter and its submit
 * checks. Submit first requires a type, then text that is not blank, and only then shows its
 * confirmation and finishes 500 ms later. Each pick goes through FeedDlg, found under the tag
 * "type".
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorrirel.dwg.ac.FeedbackActivity;
import com.dorrirel.dwg.frag.FeedDlg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The feedback page's type dialog, counter, checks and submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private FeedbackActivity page;

    @Before
    public void setUp() {
        AppDriver.reset();
        page = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
    }

    /** Opens the type dialog and taps the button that `pick` chooses from it. */
    private void pickType(Function<FeedDlg, View> pick) {
        // Idling after each click lets the dialog commit before it is looked up, and lets the pick
        // reach the page.
        page.binding.type.performClick();
        AppDriver.idle(0);
        pick.apply((FeedDlg) page.getSupportFragmentManager().findFragmentByTag("type")).performClick();
        AppDriver.idle(0);
    }

    @Test
    public void submitChecksThenCloses() {
        page.binding.ok.performClick();
        // No type has been picked yet, so the first check fails.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        pickType(dlg -> dlg.binding.type2);
        assertEquals("会员充值", page.binding.type.getText().toString());
        // The counter counts the three spaces (3/100), yet submit still refuses the text.
        page.binding.et.setText("   ");
        assertEquals("3/100", page.binding.tv.getText().toString());
        page.binding.ok.performClick();
        assertEquals("请描述您的建议或问题", ShadowToast.getTextOfLatestToast());

        page.binding.et.setText("打不开图纸");
        // Five characters count as 5/100.
        assertEquals("5/100", page.binding.tv.getText().toString());
        page.binding.ok.performClick();
        // Submitting closes the page on a delay: at 499 ms it is still open, and at 500 ms the
        // confirmation toast shows and it finishes.
        AppDriver.idle(499);
        assertFalse(page.isFinishing());
        AppDriver.idle(1);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachTypeButtonGivesItsType() {
        String[] labels = {"产品建议", "功能bug", "会员充值", "其他"};
        List<Function<FeedDlg, View>> buttons = Arrays.asList(
                dlg -> dlg.binding.type0, dlg -> dlg.binding.type1, dlg -> dlg.binding.type2, dlg -> dlg.binding.type3);
        // The buttons type0 to type3 set feedbackType to their index and the type label to the
        // matching text; each pick overwrites the one before on the same page.
        for (int i = 0; i < 4; i++) {
            pickType(buttons.get(i));
            assertEquals(i, page.feedbackType);
            assertEquals(labels[i], page.binding.type.getText().toString());
        }
    }
}
