// Stand-in for the Zeus host (not rebuilt here): its debug log, on android.util.Log.
package com.zeus.core.impl;

import android.util.Log;

import com.zeus.core.impl.base.LogType;

public class DebugLogManager {
    public static void log(LogType type, String msg) {
        Log.d("ZeusDebug", type + ": " + msg);
    }
}
