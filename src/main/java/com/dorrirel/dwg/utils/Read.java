package com.dorrirel.dwg.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Storage read access for picking a file; gets the answer itself through the activity's
 * ActivityResultRegistry, since the activity has no permission callback.
 */
public class Read {

    /**
     * Runs action at once when the platform needs no permission (API 33+) or it is already
     * granted; otherwise asks first and runs it once granted. A refusal is told by a toast.
     */
    public void requestPermission(Activity activity, Runnable action) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            action.run();
            return;
        }
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("read_storage",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        action.run();
                    } else {
                        Toast.makeText(activity, "未获得存储权限，无法选择文件", Toast.LENGTH_SHORT).show();
                    }
                });
        launcher[0].launch(permission);
    }
}
