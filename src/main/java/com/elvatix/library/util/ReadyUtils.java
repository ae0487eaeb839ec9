/*
 * Reports whether a reward video handler exists and has an ad ready.
 */
package com.elvatix.library.util;

import com.mbridge.msdk.out.MBRewardVideoHandler;

public class ReadyUtils {

    public static boolean isReady(MBRewardVideoHandler handler) {
        return handler != null && handler.isReady();
    }
}
