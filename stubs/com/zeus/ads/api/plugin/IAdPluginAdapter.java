// Stand-in for the Zeus host (not rebuilt here): the ad plugin that the host loads and asks for ads.
package com.zeus.ads.api.plugin;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.Map;

public abstract class IAdPluginAdapter {
    public abstract AdPlatform getAdPlatform();

    public abstract void init(Context context, Map<String, String> adParam);

    public abstract IBannerAd getBannerAd(Activity activity, String posId);

    public abstract ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene);

    public abstract IInterstitialAd getInterstitialAd(Activity activity, String posId);

    public abstract IRewardVideoAd getRewardVideoAd(Activity activity, String posId);

    public abstract IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId);

    public abstract INativeAd getNativeAd(Activity activity, String posId);

    public abstract void destroy();

    public abstract boolean isSupport(AdType adType);
}
