/*
 * Adapts the ad union's native ad to the host's INativeAd interface. show stores the scene and
 * container, records a request event and starts a load. One shared AuNativeAdListener then places
 * the loaded view in that container, passes each SDK callback on to the host listener and records
 * an analytics event for every callback but the close. The callbacks read mContainer and mScene as
 * the latest show left them, so show must come before any callback arrives. setAdListener may come
 * at any time, since every callback checks mListener for null, and destroy hands the posId back to
 * NativeAdManager.
 */
package com.zeus.ads.m4399;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.nativead.NativeAdManager;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * Native ad for the 4399 ad union: loads through NativeAdManager and puts the ad view in the
 * container given to show. Error codes are -1 for a missing container and -2 for an SDK failure.
 */
public class M4399NativeAd implements INativeAd {

    private static final String TAG = M4399NativeAd.class.getName();
    private Activity mActivity;
    private String mPosId;
    /**
     * Scene from the latest show, attached to every listener call and analytics event after it.
     */
    private String mScene;
    /**
     * Container from the latest show; the load and close callbacks fill and empty it.
     */
    private ViewGroup mContainer;
    private INativeAdListener mListener;

    public M4399NativeAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(ViewGroup container, String scene) {
        this.mScene = scene;
        this.mContainer = container;
        // A null container fails at once with -1, before any request event or load, so a load only
        // starts with a container set.
        if (container == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "container is null");
            }
            return;
        }
        // Recorded before the load starts, so the request event comes ahead of the success or
        // failure event the callbacks record.
        M4399Ad.adEvent(AdType.NATIVE, "sdk_request_ad", mScene, mPosId, null);
        // Loads with no size and reports back through mOnAuNativeAdListener.
        NativeAdManager.getInstance().loadAd(mActivity, mPosId, null, mOnAuNativeAdListener);
    }

    private AuNativeAdListener mOnAuNativeAdListener = new AuNativeAdListener() {

        @Override
        public void onNativeAdLoaded(View adView) {
            LogUtils.d(TAG, "[m4399 native ad onAdLoaded] ");
            // Any earlier ad view is removed first, so the container holds only the new one.
            mContainer.removeAllViews();
            mContainer.addView(adView);
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            M4399Ad.adEvent(AdType.NATIVE, "sdk_request_ad_success", mScene, mPosId, null);
        }

        @Override
        public void onNativeAdError(String message) {
            LogUtils.e(TAG, "[m4399 native ad onNoAdError] " + message);
            if (mListener != null) {
                // The same SDK message goes to the host and, as msg, to the failure event.
                mListener.onAdError(-2, message);
            }
            M4399Ad.adEvent(AdType.NATIVE, "sdk_request_ad_failed", mScene, mPosId, message);
        }

        @Override
        public void onNativeAdExposure() {
            LogUtils.d(TAG, "m4399 native ad onAdShow");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.M4399_AD, mScene);
            }
            M4399Ad.adEvent(AdType.NATIVE, "show_ad", mScene, mPosId, null);
        }

        @Override
        public void onNativeAdClicked() {
            LogUtils.d(TAG, "m4399 native ad onAdClick");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.M4399_AD, mScene);
            }
            M4399Ad.adEvent(AdType.NATIVE, "click_ad", mScene, mPosId, null);
        }

        @Override
        public void onNativeAdClosed() {
            LogUtils.d(TAG, "[m4399 native ad onAdClose] ");
            // The ad view is taken out on close, and no analytics event is recorded for it.
            mContainer.removeAllViews();
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.M4399_AD, mScene);
            }
        }
    };

    @Override
    public void destroy() {
        // Release goes by posId alone, so it needs only what the constructor was given and no
        // prior show.
        NativeAdManager.getInstance().destroyAd(mPosId);
    }
}
