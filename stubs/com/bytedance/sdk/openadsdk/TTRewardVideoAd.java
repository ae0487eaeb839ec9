// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: a loaded reward video; showing it plays it through to its
// reward verification, passed or failed as its load set it, and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final boolean mVerified;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(boolean verified) {
        mVerified = verified;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(() -> {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onRewardVerify(mVerified, 1, "reward", 0, "");
            mListener.onAdClose();
        });
    }
}
