/*
 * Shows a 4399 splash ad in a container supplied by the caller and reports its lifecycle to an
 * ISplashAdListener and to Zeus analytics. show stores the scene, activity and container. If
 * M4399Ad.sInit is true it loads at once; otherwise it first starts the SDK with the app id given
 * at construction and loads when that succeeds. Loading logs a request event and hands
 * mOnAuSplashAdListener to AdUnionSplash, which maps exposure, dismissal, failure and click to
 * listener calls and events. setAdListener should come before show, since each callback reads
 * mListener when it fires.
 */
package com.zeus.ads.m4399;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.AdUnionSplash;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

public class M4399SplashAd implements ISplashAd {

    private static final String TAG = M4399SplashAd.class.getName();
    private String mPosId;
    private String mAppId;
    /**
     * These three fields are set by show and read later from SDK callbacks, so a second show
     * replaces the values that callbacks from the first load will use.
     */
    private String mScene;
    private Activity mActivity;
    private ViewGroup mContainer;
    /**
     * May be null; every use is guarded, so without a listener the results are only logged and
     * counted.
     */
    private ISplashAdListener mListener;

    public M4399SplashAd(String posId, String m4399AppId) {
        this.mPosId = posId;
        this.mAppId = m4399AppId;
    }

    @Override
    public void setAdListener(ISplashAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int defaultSplashResId, String scene) {
        this.mScene = scene;
        this.mActivity = activity;
        this.mContainer = container;
        // Only the shared flag is checked. It is true only after M4399Ad's own init has succeeded,
        // so a splash shown before consent, or before that init finishes, takes the initM4399
        // path.
        if (M4399Ad.sInit) {
            showM4399SplashAd();
        } else {
            initM4399();
        }
    }

    private void initM4399() {
        if (!TextUtils.isEmpty(mAppId)) {
            LogUtils.d(TAG, "[m4399 ad sdk init] appid = " + mAppId);
            // Starts the SDK with the activity as context; on success the callback goes straight
            // to loading the splash.
            AdUnionSDK.init(mActivity, mAppId, ZeusSDK.getInstance().isDebugMode(), new OnAuInitListener() {

                @Override
                public void onSucceed() {
                    LogUtils.d(TAG, "[m4399 ad sdk init success] ");
                    showM4399SplashAd();
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.d(TAG, "[m4399 ad sdk init failed] " + msg);
                    if (mListener != null) {
                        mListener.onAdError(-1, "m4399 ad sdk init failed");
                    }
                }
            });
        } else if (mListener != null) {
            // With no app id the SDK cannot be started, so the show fails at once with -1.
            mListener.onAdError(-1, "m4399 ad sdk not init");
        }
    }

    private void showM4399SplashAd() {
        // Checked here and not in show because this also runs from the init callback; both views
        // come from the most recent show call.
        if (mActivity != null && mContainer != null) {
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.M4399_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);

            // A new AdUnionSplash is created for each load, and all of its events go to the shared
            // callback object below.
            AdUnionSplash adUnionSplash = new AdUnionSplash();
            adUnionSplash.loadSplashAd(mActivity, mContainer, mPosId, mOnAuSplashAdListener);
        } else {
            if (mListener != null) {
                mListener.onAdError(-1, "activity or container is null");
            }
        }
    }

    /**
     * Error codes reaching the listener are -1 for local problems (init failed, no app id, missing
     * view) and -2 for an SDK load failure carrying the SDK's message.
     */
    private OnAuSplashAdListener mOnAuSplashAdListener = new OnAuSplashAdListener() {

        @Override
        public void onSplashExposure() {
            // The SDK has no separate load callback, so exposure drives both onAdLoaded and
            // onAdShow in that order. Each is followed by its analytics event: request success,
            // then show_ad.
            LogUtils.d(TAG, "[m4399 splash ad onAdLoaded] ");
            if (mListener != null) {
                mListener.onAdLoaded();
            }

            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_success";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.M4399_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);

            LogUtils.d(TAG, "m4399 splash ad onAdshow");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.M4399_AD, mScene);
            }
            AdsEventInfo showEventInfo = new AdsEventInfo();
            showEventInfo.eventName = "show_ad";
            showEventInfo.scene = mScene;
            showEventInfo.adType = AdType.SPLASH;
            showEventInfo.adPlat = AdPlatform.M4399_AD;
            showEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(showEventInfo);
        }

        @Override
        public void onSplashDismissed() {
            // Only the listener is told about the close; no analytics event is logged.
            LogUtils.d(TAG, "[m4399 splash ad onAdDismissed] ");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.M4399_AD, mScene);
            }
        }

        @Override
        public void onSplashLoadFailed(String msg) {
            // The listener is told before the failure event is logged, and that event carries the
            // SDK message as msg.
            LogUtils.e(TAG, "[m4399 splash ad onNoAdError] " + msg);
            if (mListener != null) {
                mListener.onAdError(-2, msg);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_failed";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.M4399_AD;
            adsEventInfo.adPosId = mPosId;
            adsEventInfo.msg = msg;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onSplashClicked() {
            // The listener is called first, then a click_ad event is logged with the scene from
            // show.
            LogUtils.d(TAG, "m4399 splash ad onAdClick");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.M4399_AD, mScene);
            }

            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.M4399_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }
    };

    @Override
    public void destroy() {

    }
}
