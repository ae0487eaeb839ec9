package com.elvatix.adunion.core.report;

import android.util.Log;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Reports ad requests, exposures and clicks. The ad union's statistics server is an ad service
 * that is not rebuilt here, so each event goes to the log under the tag AdReporter.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    public static void report(AdPosition position, String adType) {
        send("request", position, adType);
    }

    public static void reportExposure(AdPosition position, String adType) {
        send("exposure", position, adType);
    }

    public static void reportClick(AdPosition position, String adType) {
        send("click", position, adType);
    }

    private static void send(String event, AdPosition position, String adType) {
        Log.i(TAG, event + " adType=" + adType + " " + position);
    }
}
