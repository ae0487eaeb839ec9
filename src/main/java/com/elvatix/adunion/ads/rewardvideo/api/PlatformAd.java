/*
 * The contract for one platform's reward video. A loader loads the video for a position and
 * reports to the listener, shows it later for a position, and frees it with release.
 */
package com.elvatix.adunion.ads.rewardvideo.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * A reward video ad of one ad platform.
 */
public interface PlatformAd {

    void loadRewardVideo(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener);

    void showRewardVideo(Activity activity, AdPosition position);

    void release();
}
