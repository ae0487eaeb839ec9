/*
 * Loads and shows TouTiao (Pangle) reward videos for one position. loadRewardVideo checks for two
 * SDK classes, builds a TTAdNative for the activity and hands off to loadAd. loadAd requests the
 * ad, stores it and binds interaction callbacks that forward to the shared listener. Closing an ad
 * posts loadAd again with the same position and the same TTAdNative.
 */
package com.elvatix.adunion.rewardvideo.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;
import com.elvatix.library.util.ThreadUtils;

public class TouTiaoRewardVideoLoader extends RewardVideoLoaderBase {

    /**
     * Recreated on every loadRewardVideo call; the reload after close reuses it.
     */
    private TTAdNative adNative = null;
    /**
     * Set as soon as an ad object arrives, which can be before the cached callback that reports
     * loaded.
     */
    private TTRewardVideoAd ttAd;

    /**
     * Loading AD
     */
    @Override
    protected void loadRewardVideo() {
        // Each missing class is reported with its own name, and the load stops at the first one
        // missing.
        if (ClassUtils.isClassMissing("com.bytedance.sdk.openadsdk.TTAdManager")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.bytedance.sdk.openadsdk.TTAdManager")));
            return;
        }

        if (ClassUtils.isClassMissing("com.bytedance.sdk.openadsdk.TTAdNative")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.bytedance.sdk.openadsdk.TTAdNative")));
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadAd(position);
    }

    private void loadAd(final AdPosition position) {
        // The position id becomes the code id; the sizes, deep-link flag and user id are fixed
        // literals.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onVideoAdFailed(ErrorMessages.formatWithCode("Reward Video", code, msg));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Replacing ttAd drops the previous ad, and a listener is bound to each new ad.
                ttAd = ttRewardVideoAd;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onVideoAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onVideoAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        // The reload calls loadAd directly, skipping the class checks and reusing
                        // adNative.
                        listener.onVideoAdClosed();
                        //reload ad
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAd(position);
                                AdReporter.report(position, "");
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "Video Error"));
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int i, String s, int i1, String s1) {
                        // Only a verified reward counts as completion; an unverified result is
                        // ignored.
                        if (rewardVerify) {
                            listener.onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            // Loaded is reported by the overload that receives the ad, not by this one.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d("video", "onRewardVideoCached");
                listener.onVideoAdLoaded();
            }
        });
    }

    @Override
    public void showRewardVideo(Activity activity, AdPosition position) {
        // Only checks that an ad object exists, so a show can start before the video has been
        // cached.
        if (ttAd != null) {
            ttAd.showRewardVideoAd(activity);
        } else {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "AD not ready now!"));
        }
    }
}
