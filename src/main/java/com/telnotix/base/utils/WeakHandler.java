package com.telnotix.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread. Runnables are held strongly, so every posted one runs.
 */
public class WeakHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
