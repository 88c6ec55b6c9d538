/*
 * Turns a Uri into a local file path. File Uris yield their own path, while content Uris are
 * copied into the Temp folder under Dwg.tempDir and yield the copy's path. Any other scheme, and
 * any failure, yields "".
 */
package com.dorrirel.dwg.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file path behind a file Uri, or a copy of a content Uri's data in the app's folder, named
     * by the provider's display name; the literal "" when neither works.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return "";
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        // Any scheme other than file or content, including a null scheme, returns "".
        if (!"content".equals(uri.getScheme())) return "";

        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the Uri's last path segment when the provider gives no display name or the
        // query threw.
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) return "";

        File dir = new File(Dwg.tempDir());
        dir.mkdirs();
        // getName keeps only the text after the last separator, so a/b.dwg gives b.dwg. An
        // existing file of that name is overwritten.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return "";
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
