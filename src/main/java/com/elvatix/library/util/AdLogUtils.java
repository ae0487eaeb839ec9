package com.elvatix.library.util;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Logs how an ad position's load went on each of its platforms.
 */
public class AdLogUtils {

    public static void logSuccess(String tag, AdPosition position) {
        Logger.d(tag, "ad loaded from " + position);
    }

    public static void logError(String tag, int failCount, AdPosition current, AdPosition failed, String msg) {
        Logger.d(tag, "failure " + failCount + " of " + failed + " (current " + current + "): " + msg);
    }
}
