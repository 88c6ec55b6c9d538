package com.dorrirel.dwg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quatevik.cadview.CADViewerDwgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app in its host (Robolectric) from the manifest's launcher, agrees to the privacy
 * dialog and shows the main screen: `mvn test -Dtest=LaunchApp`. With `-Dfile=<path>` the file is
 * handed to the launcher as a VIEW Uri and opens in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String file = System.getProperty("file");
        if (file != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(file).getAbsoluteFile()));
        }
        Activity page = AppDriver.launch(intent);
        if (file != null) {
            AppDriver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            page = AppDriver.next(page, com.dorrirel.dwg.ac.AdCadActivity.class);
            CADViewerDwgActivity viewer = (CADViewerDwgActivity) page;
            AppDriver.waitFor(() -> !viewer.openingDialog.isShowing());
        }
        System.out.println("Screen " + page.getClass().getSimpleName() + ": "
                + AppDriver.texts(page.getWindow().getDecorView()));
        System.out.println("Screenshot: " + AppDriver.shot(page, page.getClass().getSimpleName()));
    }
}
