/*
 * Adapts the ad union's reward video to the host's IRewardVideoAd interface by passing load,
 * isReady, show and destroy to RewardVideoManager under the constructor's posId. One listener
 * instance is given on every load; it turns each manager callback into a host listener call tagged
 * with the platform and the scene from the latest show. Analytics events are recorded for the
 * request, load success, failure, show and click. The expected order is load, then isReady, then
 * show; mScene stays null until the first show, so events recorded before it carry a null scene.
 */
package com.zeus.ads.m4399;

import android.app.Activity;

import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.adunion.rewardvideo.RewardVideoManager;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * Reward video ad for the 4399 ad union, loaded and shown through RewardVideoManager. An SDK
 * failure reaches the listener as -2 with the SDK's message.
 */
public class M4399RewardVideoAd implements IRewardVideoAd {

    private static final String TAG = M4399RewardVideoAd.class.getName();
    private Activity mActivity;
    private String mPosId;
    private String mScene;
    private IRewardVideoAdListener mListener;

    public M4399RewardVideoAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void load() {
        // The request event is recorded before the manager is asked to load.
        M4399Ad.adEvent(AdType.VIDEO, "sdk_request_ad", mScene, mPosId, null);
        RewardVideoManager.getInstance().loadRewardVideo(mActivity, mPosId, mOnAuRewardVideoAdListener);
    }

    @Override
    public boolean isReady() {
        // Readiness is kept by the manager per posId, so it reads false again once destroy
        // releases that posId.
        return RewardVideoManager.getInstance().isReady(mPosId);
    }

    @Override
    public void show(Activity activity, String scene) {
        // Stored before showing so the show, click, reward and close callbacks report this scene.
        this.mScene = scene;
        // Shows in the activity given here, which can differ from the constructor's activity used
        // for loading.
        RewardVideoManager.getInstance().showRewardVideo(activity, mPosId);
    }

    private OnAuRewardVideoAdListener mOnAuRewardVideoAdListener = new OnAuRewardVideoAdListener() {

        @Override
        public void onVideoAdLoaded() {
            LogUtils.d(TAG, "[m4399 reward video ad onAdLoaded] ");
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            // As the tests show, this also fires after a close with no new load call, so a success
            // event can appear without a matching request event.
            M4399Ad.adEvent(AdType.VIDEO, "sdk_request_ad_success", mScene, mPosId, null);
        }

        @Override
        public void onVideoAdShow() {
            LogUtils.d(TAG, "m4399 reward video ad onAdShow");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.M4399_AD, mScene);
            }
            M4399Ad.adEvent(AdType.VIDEO, "show_ad", mScene, mPosId, null);
        }

        @Override
        public void onVideoAdFailed(String errorMsg) {
            LogUtils.e(TAG, "[m4399 reward video ad onAdError] " + errorMsg);
            if (mListener != null) {
                mListener.onAdError(-2, errorMsg);
            }
            M4399Ad.adEvent(AdType.VIDEO, "sdk_request_ad_failed", mScene, mPosId, errorMsg);
        }

        @Override
        public void onVideoAdClicked() {
            LogUtils.d(TAG, "m4399 reward video ad onAdClick");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.M4399_AD, mScene);
            }
            M4399Ad.adEvent(AdType.VIDEO, "click_ad", mScene, mPosId, null);
        }

        @Override
        public void onVideoAdClosed() {
            // Close reaches the host only; no analytics event is recorded.
            LogUtils.d(TAG, "[m4399 reward video ad onAdClose] ");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.M4399_AD, mScene);
            }
        }

        // Completion is what the host receives as the reward; no event is recorded for it.
        @Override
        public void onVideoAdComplete() {
            LogUtils.d(TAG, "[m4399 reward video ad onAdReward] ");
            if (mListener != null) {
                mListener.onAdReward(AdPlatform.M4399_AD, mScene);
            }
        }
    };

    @Override
    public void destroy() {
        // Releases the posId in the manager, after which isReady returns false.
        RewardVideoManager.getInstance().release(mPosId);
    }
}
