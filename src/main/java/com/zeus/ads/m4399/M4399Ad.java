/*
 * Adapts the 4399 AdUnion SDK to the Zeus ad plugin interface. init stores the app id from adParam
 * and starts the SDK once the privacy policy has been agreed, either at once or later through
 * onPrivacyPolicyAgree. The get*Ad factories then create per-position ad objects. Whether the SDK
 * has started is kept in the static sInit flag, which the splash ad reads to decide whether it
 * must start the SDK itself. Personalization toggles go straight to the SDK, and adEvent builds
 * analytics records tagged with this platform.
 */
package com.zeus.ads.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.PersonalizedSwitchListener;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.log.api.LogUtils;

import java.util.Map;

public class M4399Ad extends IAdPluginAdapter implements PrivatePolicyCallback, PersonalizedSwitchListener {
    private static final String TAG = M4399Ad.class.getName();
    /**
     * Set only by the SDK init callback in initM4399Ad: true after onSucceed, false after
     * onFailed. It is public and static so M4399SplashAd can check it without a reference to this
     * adapter.
     */
    public static boolean sInit = false;
    /**
     * Comes from the "adAppId" init parameter; when it is null or empty, initM4399Ad never starts
     * the SDK.
     */
    private String mAppId;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.M4399_AD;
    }

    @Override
    public void init(Context context, Map<String, String> adParam) {
        LogUtils.i(TAG, "[M4399 ad plugin init] version=" + "v4.0.0");
        LogUtils.i(TAG, "[M4399 ad sdk init] version=" + AdUnionSDK.getSDKVersion());

        // Stored before the privacy check so that a later onPrivacyPolicyAgree call still has the
        // id; a missing key gives null, which initM4399Ad treats as empty.
        mAppId = adParam.get("adAppId");

        // Without consent nothing starts here; the SDK is started when the privacy callback fires
        // instead.
        if (ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
            onPrivacyPolicyAgree();
        }

    }

    @Override
    public void onPrivacyPolicyAgree() {
        // Uses the context held by ZeusSDK because this can run later from the privacy callback,
        // where no context is passed in.
        initM4399Ad(ZeusSDK.getInstance().getContext());
    }

    private void initM4399Ad(Context context) {
        // Skips the call when the SDK is already started or there is no app id. sInit stays false
        // until the SDK reports success, so a second call made while the first init is still
        // pending starts init again.
        if (!sInit && (!TextUtils.isEmpty(mAppId))) {
            LogUtils.d(TAG, "[m4399 ad sdk init] appId = " + mAppId);
            AdUnionSDK.init(context, mAppId, ZeusSDK.getInstance().isDebugMode(), new OnAuInitListener() {

                @Override
                public void onSucceed() {
                    LogUtils.d(TAG, "[m4399 ad sdk init success] ");
                    sInit = true;
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.d(TAG, "[m4399 ad sdk init failed] " + msg);
                    sInit = false;
                }
            });
        }
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getBannerAd] activity=" + activity + ",posId=" + posId);
        // Like every factory below, this returns null when the activity is null or posId is null
        // or empty, so callers must check for null; otherwise each call creates a new ad object.
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399BannerAd(activity, posId) : null;
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        LogUtils.d(TAG, "[getSplashAd] activity=" + activity + ",posId=" + posId + ",title=" + title + ",desc=" + desc + ",scene=" + scene);
        // The splash is given the app id instead of the activity so it can start the SDK itself if
        // sInit is still false when shown; the activity arrives later through show.
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399SplashAd(posId, mAppId) : null;
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getInterstitialAd] activity = " + activity + ",posId = " + posId);
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399InterstitialAd(activity, posId) : null;
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getRewardVideoAd] activity = " + activity + ",posId = " + posId);
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399RewardVideoAd(activity, posId) : null;
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getFullScreenVideoAd] activity = " + activity + ",posId = " + posId);
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399FullScreenVideoAd(activity, posId) : null;
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeAd] activity = " + activity + ",posId = " + posId);
        return activity != null && !TextUtils.isEmpty(posId) ? new M4399NativeAd(activity, posId) : null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isSupport(AdType adType) {
        // Any AdType not listed here returns false.
        return adType == AdType.SPLASH
                || adType == AdType.BANNER
                || adType == AdType.INTERSTITIAL
                || adType == AdType.NATIVE
                || adType == AdType.VIDEO
                || adType == AdType.FULLSCREEN_VIDEO;
    }

    @Override
    public void personalizedSwitch(boolean open) {
        // Passed straight to the SDK, whether or not sInit is set.
        AdUnionSDK.setPersonalizeEnabled(open);
    }

    /**
     * Logs one analytics event of a 4399 ad, as M4399SplashAd does, for the native and reward video ads.
     */
    static void adEvent(AdType adType, String eventName, String scene, String posId, String msg) {
        // Builds one record per call; msg may be null for events that carry no message.
        AdsEventInfo adsEventInfo = new AdsEventInfo();
        adsEventInfo.eventName = eventName;
        adsEventInfo.scene = scene;
        adsEventInfo.adType = adType;
        adsEventInfo.adPlat = AdPlatform.M4399_AD;
        adsEventInfo.adPosId = posId;
        adsEventInfo.msg = msg;
        ZeusAdsAnalytics.adEvent(adsEventInfo);
    }
}
