/*
 * Sets up a CAD drawing folder in the app's external files directory, copies bundled fonts and a
 * sample drawing into it from assets, and starts the drawing viewer activity through intents. The
 * static paths come from initPaths, and initialize then stores the activity that copyAsset later
 * uses to reach the assets. So initPaths must run before initialize, and initialize must run
 * before either copy method. The native helpers in createBlock and readMarkText use fontDir, so
 * they also depend on initPaths having run.
 */
package com.quatevik.cadviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.opendesign.android.TeighaDWGJni;
import com.quatevik.cadview.CADViewerDwgActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DwgViewer {
    public static final String fontsDirName = "Fonts/";
    /**
     * Asset names under fontsDirName. Each one is copied to the same name inside fontDir.
     */
    public static final String[] fontFiles = {"SIMPLEX.shx",
            "romans.shx",
            "ISO.shx",
            "complex.shx",
            "bigfont.shx",
            "chineset.shx",
            "gbenor.shx",
            "gbcbig.shx",
            "hztxt.shx",
            "simsun.ttc",
            "txt.shx",
            "adinit.dat"};

    /**
     * workDir and dwgDir end up as the same path. initialize checks and creates workDir, while
     * copySampleDrawing scans and writes dwgDir.
     */
    public static String dwgDir;
    public static String workDir;
    public static String fontDir;
    public Activity activity;


    public static void initPaths(Context context)
    {
        // Each path ends with a slash, so callers join file names by plain concatenation.
        workDir = context.getExternalFilesDir(null) + "/CADViewer/";
        dwgDir = context.getExternalFilesDir(null) + "/CADViewer/";
        fontDir = context.getExternalFilesDir(null) + "/CADViewer/" + fontsDirName;
    }

    public boolean createBlock(String path, double[] start, double[] end)
    {
        // Each call brackets its native work between init and finit. The font path is handed to
        // native code per call, not kept open between calls.
        TeighaDWGJni.init(fontDir);
        TeighaDWGJni.createBlock(path, start, end);
        TeighaDWGJni.finit();
        // Returns true whatever the native call did, so the result carries no outcome.
        return true;
    }

    public String readMarkText(String path, String markUser)
    {
        TeighaDWGJni.init(fontDir);
        String str = TeighaDWGJni.getAllMarkText(path, markUser);
        TeighaDWGJni.finit();
        return str;
    }

    public void initialize(Activity applicationActivity)
    {
        activity = applicationActivity;
        // The local variable shadows the static dwgDir, and workDir is the path actually checked.
        // A null workDir, when initPaths has not run, makes the File constructor throw
        // NullPointerException.
        File dwgDir = new File(workDir);

        if (!dwgDir.exists())
        {
            // mkdir creates only the last folder, and the sample is copied only on this first-run
            // branch. copySampleDrawing calls mkdirs again before writing.
            dwgDir.mkdir();
            copySampleDrawing();
        }

        // this.fontDir reaches the static path, since the local of the same name shadows it.
        File fontDir = new File(this.fontDir);

        if (!fontDir.exists())
        {
            copyFontFiles();
        }

    }

    public void openDrawingWithMarks(Activity app, String path, String title, String markUser, int markColor, boolean activeViewMode, String viewMarkUrl, String addMarkUrl, String delMarkUrl, String extentData)
    {
        Intent appIntent = new Intent(app.getApplication(), CADViewerDwgActivity.class);
        appIntent.putExtra("file",path);
        appIntent.putExtra("name", title);
        // Each open method sends a different mode: 2 here with the mark URLs and extent data, 1
        // for marked drawings, and 0 for plain opening. Every method uses request code 0, so the
        // caller's result callback cannot tell them apart by code.
        appIntent.putExtra("mode", 2);
        appIntent.putExtra("markuser",markUser);
        appIntent.putExtra("markcolor", markColor);
        appIntent.putExtra("IsViewMode",activeViewMode);
        appIntent.putExtra("ViewMarkUrl",viewMarkUrl);
        appIntent.putExtra("AddMarkUrl",addMarkUrl);
        appIntent.putExtra("DelMarkUrl",delMarkUrl);
        appIntent.putExtra("ExtentData",extentData);
        appIntent.putExtra("ttfToShx", 0);
        app.startActivityForResult(appIntent, 0);
    }

    public void openMarkedDrawing(Activity app, String path, String title, String markUser, int markColor)
    {
        openMarkedDrawingIn(app, path, title, markUser, markColor, null);
    }

    public void openMarkedDrawingIn(Activity app, String path, String title, String markUser, int markColor, Class activityClass)
    {
        // A null activityClass falls back to the default viewer activity.
        Intent appIntent = new Intent(app.getApplication(), activityClass == null ? CADViewerDwgActivity.class : activityClass);
        appIntent.putExtra("file",path);
        appIntent.putExtra("name", title);
        appIntent.putExtra("mode", 1);
        appIntent.putExtra("markuser",markUser);
        appIntent.putExtra("markcolor", markColor);
        appIntent.putExtra("ttfToShx", 0);
        app.startActivityForResult(appIntent, 0);
    }

    public void openDrawing(Activity app, String path, String title)
    {
        Intent appIntent = new Intent(app.getApplication(), CADViewerDwgActivity.class);
        appIntent.putExtra("file",path);
        appIntent.putExtra("name", title);
        appIntent.putExtra("mode", 0);
        appIntent.putExtra("ttfToShx", 0);
        app.startActivityForResult(appIntent, 0);
    }

    public void openDrawingSimple(Activity app, String path, String title)
    {
        Intent appIntent = new Intent(app.getApplication(), CADViewerDwgActivity.class);
        appIntent.putExtra("file",path);
        appIntent.putExtra("name", title);
        appIntent.putExtra("mode", 0);
        appIntent.putExtra("ttfToShx", 0);
        // Same extras as openDrawing, plus the safeopen flag.
        appIntent.putExtra("safeopen", true);
        app.startActivityForResult(appIntent, 0);
    }

    public void copyFontFiles()
    {
        File fontDir = new File(this.fontDir);
        fontDir.mkdir();

        for (String fontFile : fontFiles)
        {
            // Each font is copied in its own try block, so one failed asset is logged and the
            // remaining fonts are still copied.
            try
            {
                File folder = new File(this.fontDir);
                folder.mkdirs();
                copyAsset(fontsDirName + fontFile, this.fontDir + fontFile);
            }
            catch (Exception e)
            {
                Log.e(getClass() + ".createFontFile", e.getMessage());
            }
        }
    }

    public void copySampleDrawing()
    {
        File dwgDir = new File(this.dwgDir);

        // list returns null when the path is not a directory or cannot be read, and that case is
        // treated like an empty folder.
        String[] files = dwgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return s.endsWith(".dwg") || s.endsWith(".dxf");
            }
        });

        // The sample is copied only when no .dwg or .dxf file exists yet, so a user's drawings are
        // never overwritten.
        if (files == null || files.length == 0){
            String fileName = "sample.dwg";

            try
            {
                String outFileName = this.dwgDir + fileName;

                File folder = new File(this.dwgDir);
                folder.mkdirs();
                copyAsset(fileName, outFileName);
            } catch (Exception e) {
                Log.e(getClass() + ".createSimpleDwg", e.getMessage());
                // Fall back to the other bundled drawing when the sample cannot be copied
                try{
                    String outFileName = this.dwgDir + "testBig.dwg";
                    fileName = "testBig.dwg";
                    File folder = new File(this.dwgDir);
                    folder.mkdirs();
                    copyAsset(fileName, outFileName);
                }
                catch (Exception e2){
                    Log.e(getClass() + ".createtestBigDwg", e2.getMessage());
                }
            }
        }
    }

    /**
     * Copies one asset to outFile. Opening with append set to false truncates any existing copy,
     * so a rerun rewrites the file in full. Both streams are closed on failure too.
     */
    private void copyAsset(String asset, String outFile) throws IOException
    {
        try (InputStream in = new BufferedInputStream(activity.getApplication().getAssets().open(asset));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile, false)))
        {
            byte[] buffer = new byte[4096];

            while (true)
            {
                int count = in.read(buffer);
                // read returns -1 at end of stream, and it returns 0 only for a zero-length
                // buffer, so this test ends the loop only at end of stream.
                if (count <= 0)
                    break;

                out.write(buffer, 0, count);
            }
        }
    }
}
