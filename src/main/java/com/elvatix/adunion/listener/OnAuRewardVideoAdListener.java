package com.elvatix.adunion.listener;

public interface OnAuRewardVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String errorMsg);

    void onVideoAdClicked();

    void onVideoAdClosed();

    /**
     * The video played to its end and earned its reward.
     */
    void onVideoAdComplete();
}
