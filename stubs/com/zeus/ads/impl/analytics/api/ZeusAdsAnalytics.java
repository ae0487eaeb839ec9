// Stand-in for the Zeus host (not rebuilt here): ad analytics, written to the log under the tag ZeusAdsAnalytics.
package com.zeus.ads.impl.analytics.api;

import android.util.Log;

import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;

public class ZeusAdsAnalytics {
    public static void adEvent(AdsEventInfo info) {
        Log.i("ZeusAdsAnalytics", info.toString());
    }
}
