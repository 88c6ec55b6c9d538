package com.dorrirel.dwg.utils;

import android.app.Activity;

import com.dorrirel.dwg.App;
import com.dorrirel.dwg.ac.AdCadActivity;
import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.db.DocDao;
import com.quatevik.cadviewer.DwgViewer;

import java.io.File;

public class Dwg {

    /**
     * The app's folder for picked drawings; also the owner of the history rows.
     */
    public static String tempDir() {
        return new File(App.getInstance().getFilesDir(), "Temp").getAbsolutePath();
    }

    /**
     * Records the drawing in the history and opens it in AdCadActivity with its file name as title.
     */
    public static void openDwg(Activity activity, String path) {
        Doc doc = new Doc();
        doc.name = path;
        doc.path = tempDir();
        new DocDao().save(doc, null);

        DwgViewer dwg = new DwgViewer();
        dwg.initialize(activity);
        dwg.openMarkedDrawingIn(activity, path, new File(path).getName(), "", 1, AdCadActivity.class);
    }

    /**
     * Removes the drawing's history row; the file itself stays.
     */
    public static void delete(Doc doc) {
        new DocDao().deleteById(doc.docId);
    }
}
