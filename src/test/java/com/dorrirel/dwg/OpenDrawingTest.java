/*
 * Checks each way a drawing reaches the viewer: picking through the system chooser, the storage
 * permission request on an older SDK level, and ACTION_VIEW intents from other apps. The VIEW case
 * is checked both at launch through SplashActivity and while MainActivity is running. Each path
 * ends in viewerFile, which takes the next started activity and asserts it is AdCadActivity.
 * Picked files are made by file() in the cache dir. A content URI is copied into Dwg.tempDir()
 * before opening, and a local pick is also recorded as a history row under that owner.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.dorrirel.dwg.ac.AdCadActivity;
import com.dorrirel.dwg.ac.MainActivity;
import com.dorrirel.dwg.ac.SplashActivity;
import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.db.DocDao;
import com.dorrirel.dwg.utils.Dwg;
import com.dorrirel.dwg.utils.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Open a drawing from the device (local, Read, chooser, PickiT, viewer, history) or handed over by another app. */
@RunWith(RobolectricTestRunner.class)
public class OpenDrawingTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    static File file(String name) throws Exception {
        // The file's contents are its own name, so a copy can be checked byte for byte;
        // Files.write replaces an existing file of the same name.
        File file = new File(App.getInstance().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** The file the viewer page was started with. */
    static String viewerFile(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // intent, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AdCadActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("file");
    }

    @Test
    public void localPickOpensDrawingAndRecordsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.local.performClick();
        // The local button starts a chooser for a result with request code 100, wrapping a
        // GET_CONTENT intent.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Cleared so that the viewer start caused by the result is the next intent seen.
        shadowOf(main).clearNextStartedActivities();

        File plan = file("PLAN.DWG");
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        // peek leaves the intent in place for viewerFile to consume on the next line.
        Intent viewer = shadowOf(main).peekNextStartedActivity();
        assertEquals(plan.getPath(), viewerFile(main));
        assertEquals("PLAN.DWG", viewer.getStringExtra("name"));
        assertEquals(1, viewer.getIntExtra("mode", 0));
        List<Doc> rows = new CopyOnWriteArrayList<>();
        // The history write is asynchronous, so the query is repeated until a row appears; each
        // callback appends, and only the first row is checked.
        AppDriver.waitFor(() -> {
            new DocDao().queryByOwner(Dwg.tempDir(), (ok, message, obj) -> rows.addAll((List<Doc>) obj));
            return !rows.isEmpty();
        });
        // The stored name is the full path, not the display name.
        assertEquals(plan.getPath(), rows.get(0).name);

        // A .txt pick is refused: an alert opens and no activity is started.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("a.txt"))));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("选择的文件不是图纸文件"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A content URI has no file path, so the app copies the stream into Dwg.tempDir() under
        // the URI's last segment, x.dwf. The copy happens off the main thread, so the test waits
        // for the viewer start.
        Uri content = Uri.parse("content://com.example.files/docs/x.dwf");
        shadowOf(main.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("dwf".getBytes()));
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(content));
        AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        File copy = new File(Dwg.tempDir(), "x.dwf");
        assertEquals(copy.getPath(), viewerFile(main));
        assertEquals("dwf", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void readRefusedThenGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK 32 takes the branch that asks for READ_EXTERNAL_STORAGE; the real level is restored
        // in finally so later tests see the original value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
            // The first answer is a refusal and the second a grant, so each press must ask again;
            // a refusal is not remembered.
            for (int answer : answers) {
                main.binding.local.performClick();
                assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        shadowOf(main).getLastRequestedPermission().requestedPermissions);
                // Robolectric delivers the permission answer as an activity result for the
                // request's intent, with the names and results as extras.
                shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
                if (answer == PackageManager.PERMISSION_DENIED) {
                    assertEquals("未获得存储权限，无法选择文件", ShadowToast.getTextOfLatestToast());
                    // After a refusal no chooser is started.
                    assertNull(shadowOf(main).getNextStartedActivityForResult());
                } else {
                    assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
                }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void viewIntentFromAnotherAppOpensDrawing() throws Exception {
        App app = App.getInstance();
        // Stores consent first so the splash skips the agreement dialog and moves straight on.
        Pref.getInstance(app).putBoolean("agree", true);
        File plan = file("a.dwg");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(plan), "application/acad");
        // The manifest must route an application/acad VIEW intent to SplashActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                view.setClassName(app, target.activityInfo.name)).setup().get();
        // Waits until the splash's handler holds its pending message, then idles the main looper
        // by 5000 ms so the message runs and forwards.
        AppDriver.waitFor(() -> splash.uiHandler.handler.hasMessages(0));
        AppDriver.idle(5000);

        Intent forwarded = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        // The forwarded intent still carries the file, so MainActivity opens it during setup.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, forwarded).setup();
        assertEquals(plan.getPath(), viewerFile(main.get()));

        File other = file("b.dwf");
        // A new VIEW intent on a running MainActivity also opens its file, even though no MIME
        // type is set.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(other)));
        assertEquals(other.getPath(), viewerFile(main.get()));
    }
}
