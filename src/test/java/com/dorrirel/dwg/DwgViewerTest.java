/*
 * Checks DwgViewer's work folders under the app's external files dir and what initialize copies
 * from assets: sample.dwg and the fonts. A second initialize must keep an edited drawing in place
 * and restore a deleted font folder, and createBlock is then called on that drawing.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrirel.dwg.ac.MainActivity;
import com.quatevik.cadviewer.DwgViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** DwgViewer's folders, its copy of the sample drawing and fonts, createBlock. */
@RunWith(RobolectricTestRunner.class)
public class DwgViewerTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /**
     * Compares an asset byte for byte with the copied file, using the asset name as the failure
     * label.
     */
    static void assertCopied(Activity activity, String asset, File file) throws Exception {
        try (InputStream in = activity.getAssets().open(asset)) {
            assertArrayEquals(asset, in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void initializeCopiesSampleAndFonts() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String work = main.getExternalFilesDir(null) + "/CADViewer/";
        assertEquals(work, DwgViewer.workDir);
        assertEquals(work, DwgViewer.dwgDir);
        assertEquals(work + "Fonts/", DwgViewer.fontDir);
        // The paths are set before anything exists on disk; the work folder is made only by
        // initialize.
        assertFalse(new File(work).exists());

        DwgViewer dwg = new DwgViewer();
        dwg.initialize(main);
        File sample = new File(work, "sample.dwg");
        assertCopied(main, "sample.dwg", sample);
        File fonts = new File(DwgViewer.fontDir);
        // Twelve font files are expected, each equal to its asset under Fonts/.
        assertEquals(12, fonts.list().length);
        for (String name : fonts.list()) assertCopied(main, "Fonts/" + name, new File(fonts, name));

        // a later start keeps the user's drawing and restores a deleted font folder
        Files.write(sample.toPath(), "mine".getBytes());
        for (File f : fonts.listFiles()) assertTrue(f.delete());
        assertTrue(fonts.delete());
        new DwgViewer().initialize(main);
        assertEquals("mine", new String(Files.readAllBytes(sample.toPath())));
        assertEquals(12, fonts.list().length);

        // createBlock over the corners (0,0) and (10,10) answers true on the edited sample.
        assertTrue(dwg.createBlock(sample.getPath(), new double[]{0, 0}, new double[]{10, 10}));
    }
}
