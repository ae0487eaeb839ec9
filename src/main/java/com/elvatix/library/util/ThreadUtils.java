package com.elvatix.library.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task on the main thread's next turn.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
