/*
 * Taps each home button that MainActivity shows through HomeFragment. Two of them show alert
 * dialogs, four open the sample drawing in CADViewerDwgActivity with different extras, and the
 * browse button's chooser result either opens a picked drawing or brings an alert for a file that
 * is not a drawing.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrirel.dwg.ac.MainActivity;
import com.quatevik.cadview.CADViewerDwgActivity;
import com.quatevik.cadviewer.DwgViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/** HomeFragment in the main screen, each of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity main;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs pending main-looper work so the dialog exists, then reads the message of the latest
     * alert.
     */
    static String message() {
        AppDriver.idle(0);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Picks file in the chooser that the browse button starts. */
    void browse(File file) {
        main.findViewById(R.id.btBrowserDwg).performClick();
        // The browse button starts a chooser for a result; the chooser wraps the GET_CONTENT
        // request in EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Intent target = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        // Hands back a file Uri as the chooser's result, as if the user had picked that file.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void homeButtons() throws Exception {
        assertEquals(Arrays.asList("打开示例", "安全打开", "批注模式", "云线批注", "浏览图纸", "设置批注用户", "读取批注文字"),
                AppDriver.texts(main.binding.frame));

        main.findViewById(R.id.btGetText).performClick();
        // btGetText shows an alert with an empty message.
        assertEquals("", message());
        main.findViewById(R.id.btMarkSet).performClick();
        assertEquals("已将批注用户设置为test，批注颜色为黄色，请再次批注看效果！", message());

        // plain, safe, marks, cloud marks: each opens the copied sample drawing in its mode
        int[] buttons = {R.id.btOpenView, R.id.btOpenViewSafe, R.id.btOpenMarker, R.id.btOpenCloud};
        // Mode per button: plain and safe open use 0, marker 1, cloud 2. Only the safe button sets
        // safeopen, and only the two marking buttons pass markuser "test".
        int[] modes = {0, 0, 1, 2};
        String sample = DwgViewer.dwgDir + "sample.dwg";
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            CADViewerDwgActivity viewer = AppDriver.next(main, CADViewerDwgActivity.class);
            // The drawing opens while a dialog shows, so the test waits for that dialog to close
            // before checking layers.
            AppDriver.waitFor(() -> !viewer.openingDialog.isShowing());
            Intent intent = viewer.getIntent();
            assertEquals(sample, intent.getStringExtra("file"));
            assertEquals(modes[i], intent.getIntExtra("mode", -1));
            assertEquals(i == 1, intent.getBooleanExtra("safeopen", false));
            assertEquals(i < 2 ? null : "test", intent.getStringExtra("markuser"));
            // The sample drawing loads with one layer.
            assertEquals(1, viewer.layerList.getCount());
        }
        assertTrue(new File(sample).isFile());

        // Picking the drawing makes MainActivity start the viewer with that path and mode 1.
        browse(new File(sample));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CADViewerDwgActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sample, opened.getStringExtra("file"));
        assertEquals(1, opened.getIntExtra("mode", -1));

        browse(new File(DwgViewer.dwgDir, "notes.txt"));
        // A file that is not a drawing gets an alert instead of the viewer.
        assertEquals("选择的文件不是图纸文件！", message());
    }
}
