/*
 * Stores the activity, position and listener of each load in protected fields, then calls the
 * subclass's no-argument loadRewardVideo, which reads them. release clears only the activity, so
 * the position and listener stay set after it. A repeated load overwrites all three fields.
 */
package com.elvatix.adunion.rewardvideo.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.rewardvideo.api.PlatformAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Keeps a reward video load's arguments for the platform loader's loadRewardVideo.
 */
public abstract class RewardVideoLoaderBase implements PlatformAd {
    protected Activity activity;
    protected AdPosition position;
    protected OnAuRewardVideoAdListener listener;

    @Override
    public void loadRewardVideo(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.position = position;
        this.listener = listener;
        loadRewardVideo();
    }

    protected abstract void loadRewardVideo();

    @Override
    public void release() {
        activity = null;
    }
}
