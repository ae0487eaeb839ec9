// Stand-in for the Zeus host (not rebuilt here): pay analytics, written to the log under the tag ChannelPayAnalytics.
package com.zeus.pay.impl.ifc;

import android.util.Log;

import com.zeus.pay.impl.ifc.entity.PayInfo;

public class ChannelPayAnalytics {
    public static void payAnalytics(String payPlatform, String event, PayInfo payInfo, String content) {
        Log.i("ChannelPayAnalytics", event + " " + payPlatform + " order=" + payInfo.getZeusOrderId() + " content=" + content);
    }
}
