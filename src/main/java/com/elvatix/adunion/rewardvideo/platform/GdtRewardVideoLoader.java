/*
 * Loads and shows Tencent GDT reward videos for one position and turns the SDK's
 * RewardVideoADListener callbacks into the shared listener events. loadRewardVideo creates the ad
 * object and starts the load. The SDK then calls back into this class. showRewardVideo checks the
 * cached ad's validity before showing it, and closing the ad queues a reload of the same object.
 */
package com.elvatix.adunion.rewardvideo.platform;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ThreadUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Map;

/**
 * The ad class for Tencent's reward video
 */
public class GdtRewardVideoLoader extends RewardVideoLoaderBase implements RewardVideoADListener {
    /**
     * Created in loadRewardVideo and reused by the reload after close; it is null until the first
     * load.
     */
    private RewardVideoAD gdtAd;

    @Override
    public void showRewardVideo(Activity activity, AdPosition position) {
        if (gdtAd == null) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "AD not ready now!"));

        } else {
            VideoAdValidity validity = gdtAd.checkValidity();
            // SHOWED and OVERDUE fail with the SDK's own message, and NONE_CACHE fails with an
            // empty detail. Any other validity shows the ad, but only if it has not been shown
            // yet.
            switch (validity) {
                case SHOWED:
                case OVERDUE:
                    listener.onVideoAdFailed(ErrorMessages.format("Reward Video", validity.getMessage()));
                    break;
                case NONE_CACHE:
                    listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ""));
                    break;
                default:
                    if (!gdtAd.hasShown()) {
                        gdtAd.showAD(activity);
                    }
                    break;
            }
        }
    }

    /**
     * Loading AD
     */
    @Override
    protected void loadRewardVideo() {
        if (ClassUtils.isClassMissing("com.qq.e.ads.rewardvideo.RewardVideoAD")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.qq.e.ads.rewardvideo.RewardVideoAD")));
        } else {
            // A new ad object is built on each load from the base-class activity and position.
            gdtAd = new RewardVideoAD(activity, position.positionId, this);
            gdtAd.loadAD();
        }
    }

    @Override
    public void onADLoad() {

    }

    /**
     * Loaded is reported once the video is cached rather than in onADLoad, so the ad is playable
     * when the app hears it is ready.
     */
    @Override
    public void onVideoCached() {
        listener.onVideoAdLoaded();
    }

    @Override
    public void onADShow() {

    }

    /**
     * Exposure, not onADShow, is what the app receives as "shown".
     */
    @Override
    public void onADExpose() {
        listener.onVideoAdShow();
    }

    /**
     * The reward callback is what the app receives as completion; onVideoComplete is ignored.
     */
    @Override
    public void onReward(Map<String, Object> map) {
        listener.onVideoAdComplete();
    }

    @Override
    public void onADClick() {
        listener.onVideoAdClicked();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        listener.onVideoAdClosed();
        // The reload is posted rather than run inline, and it reuses the same ad object before
        // reporting the new request.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (gdtAd != null) {
                    gdtAd.loadAD();
                    AdReporter.report(position, "");
                }
            }
        });
    }

    @Override
    public void onError(AdError adError) {
        // A null error still fails the load, with a generic no-fill message.
        if (adError != null) {
            listener.onVideoAdFailed(ErrorMessages.formatWithCode("Reward Video", adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            listener.onVideoAdFailed("no ad filling");
        }
    }
}
