// Stand-in for the Zeus host (not rebuilt here): what a splash ad tells the host.
package com.zeus.ads.api.splash;

import com.zeus.ads.api.plugin.AdPlatform;

public interface ISplashAdListener {
    void onAdLoaded();

    void onAdShow(AdPlatform platform, String scene);

    void onAdClick(AdPlatform platform, String scene);

    void onAdClose(AdPlatform platform, String scene);

    void onAdError(int code, String msg);
}
