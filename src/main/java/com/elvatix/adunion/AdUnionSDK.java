package com.elvatix.adunion;

import android.content.Context;

import com.elvatix.adunion.ads.privacy.api.PrivacySetter;
import com.elvatix.adunion.core.AdSdkCore;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.privacy.sdk.GdtPersonalizedSetter;
import com.elvatix.adunion.privacy.sdk.KsPersonalizedSetter;
import com.elvatix.adunion.privacy.sdk.MBridgeTrackingSetter;
import com.elvatix.adunion.privacy.sdk.TouTiaoPersonalizedSetter;
import com.elvatix.library.util.Logger;

/**
 * 广告联盟 SDK 入口
 */
public class AdUnionSDK {
    private static final String SDK_VERSION = "1.0.0";

    /**
     * Loads the ad position config of appId; debug turns on the SDK's debug log.
     */
    public static void init(Context context, String appId, boolean debug, OnAuInitListener listener) {
        Logger.setDebug(debug);
        AdSdkCore.init(context, appId, listener);
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Passes the personalized ads switch on to every ad platform's SDK.
     */
    public static void setPersonalizeEnabled(boolean enabled) {
        PrivacySetter[] setters = {new GdtPersonalizedSetter(), new KsPersonalizedSetter(),
                new MBridgeTrackingSetter(), new TouTiaoPersonalizedSetter()};
        for (PrivacySetter setter : setters) {
            setter.setPersonalized(enabled);
        }
    }
}
