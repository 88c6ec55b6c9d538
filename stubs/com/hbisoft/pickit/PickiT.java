// Small working replacement for the file-picker library: resolves a picked Uri to a readable file
// path, copying a content Uri's data into the app's own folder.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {
    public final Context context;
    public final PickiTCallbacks callbacks;
    public final Activity activity;
    /** Plain setting kept as given by i(boolean). */
    public boolean setting;
    public final Handler main = new Handler(Looper.getMainLooper());

    public PickiT(Context context, PickiTCallbacks callbacks, Activity activity) {
        this.context = context;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    public void i(boolean value) {
        setting = value;
    }

    /**
     * A file Uri gives its path at once; a content Uri is copied on a background thread, with the
     * callbacks delivered on the main thread.
     */
    public void getPath(Uri uri, int sdk) {
        // The sdk argument is ignored in this stub, while the library chooses how to resolve the
        // Uri by that API level.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            callbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        callbacks.PickiTonUriReturned();
        callbacks.PickiTonStartListener();
        new Thread(() -> copy(uri)).start();
    }

    private void copy(Uri uri) {
        String path = "";
        String reason = "";
        boolean unknownProvider = false;
        try {
            String name = null;
            long size = -1;
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    if (!cursor.isNull(1)) size = cursor.getLong(1);
                }
            } catch (Exception e) {
                // A provider without these columns still gives its data below.
            }
            if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null || TextUtils.isEmpty(name)) {
                    unknownProvider = true;
                    reason = "Can't read the picked file";
                } else {
                    File dir = new File(context.getFilesDir(), "Temp");
                    dir.mkdirs();
                    File file = new File(dir, new File(name).getName());
                    copyStream(in, file, size);
                    path = file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            path = "";
            reason = e.toString();
        }
        final String result = path;
        final String why = reason;
        final boolean unknown = unknownProvider;
        // wasDriveFile is always false here; the library sets it for a Uri that came from Google
        // Drive.
        main.post(() -> callbacks.PickiTonCompleteListener(result, false, unknown, !result.isEmpty(), why));
    }

    private void copyStream(InputStream in, File file, long size) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int last = -1;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                int progress = size > 0 ? (int) Math.min(100, done * 100 / size) : 0;
                if (progress != last) {
                    last = progress;
                    main.post(() -> callbacks.PickiTonProgressUpdate(progress));
                }
            }
            if (last != 100) main.post(() -> callbacks.PickiTonProgressUpdate(100));
        }
    }
}
