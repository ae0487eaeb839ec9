/*
 * Loads and shows MBridge reward videos through one MBRewardVideoHandler kept per loader.
 * loadRewardVideo creates the handler on first use, attaches a new RewardVideoListener that
 * forwards SDK events to the shared listener, and calls load. Closing an ad posts a reload on the
 * same handler, which keeps the listener already attached. showRewardVideo checks readiness
 * through ReadyUtils before showing.
 */
package com.elvatix.adunion.rewardvideo.platform;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.elvatix.adunion.ads.rewardvideo.api.PlatformAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ReadyUtils;
import com.elvatix.library.util.ThreadUtils;

public class MBridgeRewardVideoLoader extends RewardVideoLoaderBase implements PlatformAd {
    /**
     * Created once and then reused, so later loads keep the activity and ids from the first load.
     */
    private MBRewardVideoHandler mbHandler;

    /**
     * Loading AD
     */
    @Override
    protected void loadRewardVideo() {
        if (ClassUtils.isClassMissing("com.mbridge.msdk.out.MBRewardVideoHandler")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.mbridge.msdk.out.MBRewardVideoHandler")));
            // Returning here means no handler is created, and a later show is rejected by its own
            // class check.
            return;
        }

        if (mbHandler == null) {
            mbHandler = new MBRewardVideoHandler(activity, position.placementId, position.positionId);
        }

        // Each load replaces the handler's listener, so only the newest one forwards events.
        mbHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // Loaded waits for the video load callback, not onLoadSuccess, so the ad is
                // playable when the app is told it is ready.
                listener.onVideoAdLoaded();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
                listener.onVideoAdFailed(ErrorMessages.format("Reward Video", msg));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                listener.onVideoAdShow();
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                listener.onVideoAdClosed();
                //reload ad
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mbHandler != null) {
                            // The reload calls load on the handler directly and keeps the listener
                            // set by the last loadRewardVideo.
                            mbHandler.load();
                            AdReporter.report(position, "");
                        }
                    }
                });
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                listener.onVideoAdFailed(ErrorMessages.format("Reward Video", msg));
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                listener.onVideoAdClicked();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                listener.onVideoAdComplete();
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }
        });

        mbHandler.load();
    }

    @Override
    public void showRewardVideo(Activity activity, AdPosition position) {
        // The class is checked again because show can be called on a loader whose load stopped at
        // this same check.
        if (ClassUtils.isClassMissing("com.mbridge.msdk.out.MBRewardVideoHandler")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.mbridge.msdk.out.MBRewardVideoHandler")));
            return;
        }

        // Readiness is decided by ReadyUtils from the handler, so a null handler still goes
        // through that call.
        if (ReadyUtils.isReady(mbHandler)) {
            mbHandler.show("1");
        } else {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "AD not ready now!"));
        }
    }
}
