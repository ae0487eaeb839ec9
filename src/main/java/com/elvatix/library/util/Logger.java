package com.elvatix.library.util;

import android.util.Log;

/**
 * The ad union's debug log, written only when the SDK was initialized in debug mode.
 */
public class Logger {
    private static final String TAG = "AdUnion";
    private static volatile boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * d(msg) logs under the SDK's tag, d(tag, msg) under the given one.
     */
    public static void d(String... msgs) {
        if (sDebug) {
            Log.d(msgs.length > 1 ? msgs[0] : TAG, msgs[msgs.length - 1]);
        }
    }
}
