/*
 * Exercises the drawing viewer through DwgViewer's open calls from MainActivity. The modes are
 * plain viewing, marking with saved marks, opening with a marks string, and the AdCadActivity
 * variant with its reward tip. Each test opens sample.dwg, then start() builds the activity main
 * asked for and waits for its opening dialog to close. Gestures are built as MotionEvents and
 * passed straight to onTouchEvent. Tool results come back through toasts and alert dialogs, which
 * the helpers read.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorrirel.dwg.ac.AdCadActivity;
import com.dorrirel.dwg.ac.MainActivity;
import com.quatevik.cadview.CADViewerDwgActivity;
import com.quatevik.cadviewer.DwgViewer;
import com.quatevik.cadviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The drawing viewer in its three modes, and AdCadActivity's reward tip. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * ACTION_POINTER_DOWN or ACTION_POINTER_UP combined with this mask refers to the pointer at
     * index 1.
     */
    static final int POINTER_2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    MainActivity main;
    /**
     * JUnit makes a new test instance per test, so each test gets its own DwgViewer.
     */
    DwgViewer dwg = new DwgViewer();
    String sample;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initialize must run before any open call; the sample lives in DwgViewer.dwgDir.
        dwg.initialize(main);
        sample = DwgViewer.dwgDir + "sample.dwg";
    }

    /** Starts the viewer that main asked for and waits for its opening dialog to close. */
    <T extends CADViewerDwgActivity> T start(Class<T> type) throws InterruptedException {
        T viewer = AppDriver.next(main, type);
        // The opening dialog closes once loading ends, even for a missing file, whose error alert
        // follows.
        AppDriver.waitFor(() -> !viewer.openingDialog.isShowing());
        return viewer;
    }

    /** One touch event with a pointer at each (x, y) pair. */
    static void touch(CADViewerDwgActivity v, int action, float... xy) {
        // Coordinates come in x, y pairs; integer division drops an odd trailing value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so pointer 1 keeps the same id across events.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The event goes to onTouchEvent directly, bypassing view dispatch.
        v.onTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A single tap, confirmed once the double-tap timeout has passed. */
    static void tap(CADViewerDwgActivity v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // Idling 400 ms runs the delayed single-tap confirmation before the next step begins.
        AppDriver.idle(400);
    }

    static AlertDialog dialog() {
        // Idles first, so that a dialog posted to the main looper is showing before it is fetched.
        AppDriver.idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; its listener runs on the main looper. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        AppDriver.idle(0);
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void measureLength(CADViewerDwgActivity v, String expected) {
        v.lengthButton.performClick();
        // The two taps are 30 px apart in x and 40 px in y, which is 50 px in a straight line; the
        // reported length depends on the current zoom.
        tap(v, 0, 0);
        tap(v, 30, 40);
        assertEquals("两点之间的长度为：" + expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileShowsOpenError() throws Exception {
        dwg.openDrawing(main, sample + ".gone", "gone.dwg");
        CADViewerDwgActivity v = start(CADViewerDwgActivity.class);
        // The missing file shows the open-error alert, and its neutral button finishes the viewer.
        assertEquals(v.getString(R.string.mes_openerr), message());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(v.isFinishing());
    }

    @Test
    public void viewModeTools() throws Exception {
        dwg.openDrawing(main, sample, "sample.dwg");
        CADViewerDwgActivity v = start(CADViewerDwgActivity.class);
        assertEquals("sample.dwg", v.drawingNameView.getText().toString());

        // The first single tap hides both the title and the toolbar, and the second shows them
        // again.
        tap(v, 300, 300);
        assertFalse(v.titleFrame.isShown() || v.toolbarFrame.isShown());
        tap(v, 300, 300);
        assertTrue(v.titleFrame.isShown() && v.toolbarFrame.isShown());

        // a quick second down starts orbiting for the drag that follows
        touch(v, MotionEvent.ACTION_DOWN, 300, 300);
        touch(v, MotionEvent.ACTION_UP, 300, 300);
        // 50 ms is inside the double-tap window, so the next down counts as the second tap.
        AppDriver.idle(50);
        touch(v, MotionEvent.ACTION_DOWN, 300, 300);
        assertEquals(CADViewerDwgActivity.STATE_ORBIT, v.touchMode);
        touch(v, MotionEvent.ACTION_UP, 300, 300);
        // Idled so that the finished gesture does not merge with the taps that follow.
        AppDriver.idle(400);

        // layers panel: layer "0", visible; a tap on its row toggles the state
        v.layersButton.performClick();
        AppDriver.idle(100);
        // The sample has a single layer, named 0.
        assertEquals(Collections.singletonList("0"), AppDriver.texts(v.layersPanel));
        View row = v.layerList.getChildAt(0);
        View state = row.findViewById(R.id.layerState);
        assertTrue(state.isSelected());
        v.layerList.performItemClick(row, 0, 0);
        assertFalse(state.isSelected());
        v.layerList.performItemClick(row, 0, 0);
        assertTrue(state.isSelected());

        // layout switch: its "switching" dialog closes after the re-render
        v.layoutButton.performClick();
        assertEquals("Model", shadowOf(dialog()).getItems()[0].toString());
        shadowOf(dialog()).clickOnItem(0);
        // The switching dialog is shown at once and closes on the next looper pass.
        assertEquals("正在切换...", shadowOf(v.switchingDialog).getMessage().toString());
        assertTrue(v.switchingDialog.isShowing());
        AppDriver.idle(0);
        assertFalse(v.switchingDialog.isShowing());

        // render mode: the pick is checked the next time
        v.viewModeButton.performClick();
        assertArrayEquals(v.getResources().getStringArray(R.array.viewmode_items), shadowOf(dialog()).getItems());
        shadowOf(dialog()).clickOnItem(2);
        v.viewModeButton.performClick();
        // The chosen render mode, index 2, is preselected the next time the list opens.
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        dialog().dismiss();

        // At the starting zoom a 50 px span measures 50.00.
        measureLength(v, "50.00");

        v.areaButton.performClick();
        tap(v, 0, 0);
        tap(v, 100, 0);
        tap(v, 100, 100);
        // The fourth point is double-tapped, which closes the shape; the 100 by 100 square gives
        // 10000.00.
        touch(v, MotionEvent.ACTION_DOWN, 0, 100);
        touch(v, MotionEvent.ACTION_UP, 0, 100);
        AppDriver.idle(50);
        touch(v, MotionEvent.ACTION_DOWN, 0, 100);
        touch(v, MotionEvent.ACTION_UP, 0, 100);
        assertEquals("所选区域面积为：10000.00", ShadowToast.getTextOfLatestToast());

        // pinch: the fingers move from 100 to 200 px apart, so the drawing is shown twice as large
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_POINTER_DOWN | POINTER_2, 100, 100, 200, 100);
        // Both fingers move 50 px outward, so their spread grows from 100 to 200.
        touch(v, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        touch(v, MotionEvent.ACTION_POINTER_UP | POINTER_2, 50, 100, 250, 100);
        touch(v, MotionEvent.ACTION_UP, 50, 100);
        AppDriver.idle(400);
        // At twice the scale, the same 50 px span measures half as much, 25.00.
        measureLength(v, "25.00");

        // After regen and full screen the same span measures 50.00 again, so the pinch scale no
        // longer applies.
        v.regenButton.performClick();
        v.fullScreenButton.performClick();
        measureLength(v, "50.00");
    }

    @Test
    public void markModeTools() throws Exception {
        dwg.openMarkedDrawing(main, sample, "sample.dwg", "", 1);
        CADViewerDwgActivity v = start(CADViewerDwgActivity.class);

        v.penButton.performClick();
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_MOVE, 60, 60);
        touch(v, MotionEvent.ACTION_UP, 110, 110);
        // One pen stroke is enough to mark the drawing as modified.
        assertTrue(v.modified);

        v.saveButton.performClick();
        // Saving shows a success alert, and modified is cleared.
        assertEquals(v.getString(R.string.mes_saveok), message());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(v.modified);

        v.markTextButton.performClick();
        // The mark text tool takes two taps, then asks for the text in a dialog whose view is an
        // EditText.
        tap(v, 200, 200);
        tap(v, 220, 220);
        ((EditText) shadowOf(dialog()).getView()).setText("hello");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(v.modified);

        // delete: the first tap removes the pen stroke, so the second finds nothing there
        v.markDeleteButton.performClick();
        tap(v, 10, 10);
        assertNotEquals("没有选中标注实体！", ShadowToast.getTextOfLatestToast());
        v.markDeleteButton.performClick();
        tap(v, 10, 10);
        assertEquals("没有选中标注实体！", ShadowToast.getTextOfLatestToast());

        v.backButton.performClick();
        assertEquals("文件已被修改，是否保存？", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(v.isFinishing());
        // Saving on back writes the marks, and readMarkText then returns the entered text.
        assertEquals("hello", dwg.readMarkText(sample, ""));
    }

    @Test
    public void cloudModeMarks() throws Exception {
        // Opened with an empty JSON object for marks; this mode has no full length tool.
        dwg.openDrawingWithMarks(main, sample, "sample.dwg", "", 1, false, "", "", "", "{}");
        CADViewerDwgActivity v = start(CADViewerDwgActivity.class);
        assertNull(v.findViewById(R.id.full_calLength));

        v.markTextButton.performClick();
        // This mode takes three taps before the text dialog, and the toast after OK begins with
        // the entered text.
        tap(v, 10, 10);
        tap(v, 50, 50);
        tap(v, 60, 60);
        ((EditText) shadowOf(dialog()).getView()).setText("crack");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("crack"));

        v.markDeleteButton.performClick();
        tap(v, 10, 10);
        // The first delete at 10,10 removes the mark and toasts its text; the second finds nothing
        // there.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("crack"));
        v.markDeleteButton.performClick();
        tap(v, 10, 10);
        assertEquals("没有选中标注实体！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adCadRewardTip() throws Exception {
        dwg.openMarkedDrawingIn(main, sample, "sample.dwg", "", 1, AdCadActivity.class);
        // Without ad settings, the ad container stays empty.
        assertEquals(0, start(AdCadActivity.class).adContainer.getChildCount());

        // With these ad settings, the viewer shows a single reward tip in its container.
        AppDriver.ads("videoAd", "1", "reportStatus", "0");
        dwg.openMarkedDrawingIn(main, sample, "sample.dwg", "", 1, AdCadActivity.class);
        AdCadActivity a = start(AdCadActivity.class);
        assertEquals(Collections.singletonList("观看视频免广告"), AppDriver.texts(a.adContainer));
        a.adContainer.findViewById(com.dorrirel.dwg.R.id.btn).performClick();
        // The tip's button removes the tip once the looper runs.
        AppDriver.idle(0);
        assertEquals(0, a.adContainer.getChildCount());
    }
}
