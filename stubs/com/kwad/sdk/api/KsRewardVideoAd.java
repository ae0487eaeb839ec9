// Stand-in for the Kuaishou ad SDK, not rebuilt here: a loaded reward video; showing it plays it through to its
// reward and close, after which it can't be shown again.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener mListener;
    private boolean mShown;

    public boolean isAdEnable() {
        return !mShown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsAdVideoPlayConfig config) {
        mShown = true;
        StandIn.post(() -> {
            mListener.onVideoPlayStart();
            mListener.onVideoPlayEnd();
            mListener.onRewardVerify();
            mListener.onPageDismiss();
        });
    }
}
