// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: its entry; the config last updated is stored as given.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static void updateAdConfig(TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdConfig getAdConfig() {
        return sConfig;
    }
}
