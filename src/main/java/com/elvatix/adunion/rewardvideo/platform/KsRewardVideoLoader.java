/*
 * Loads and shows Kuaishou reward videos for one position. loadRewardVideo clears the old ad and
 * requests a new one. The first ad returned goes to bindAdListener, which attaches the interaction
 * callbacks and only then reports loaded. Dismissing the ad posts a fresh loadRewardVideo, so the
 * ksAd field is always the ad from the latest successful load.
 */
package com.elvatix.adunion.rewardvideo.platform;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;
import com.elvatix.library.util.ThreadUtils;

import java.util.List;

public class KsRewardVideoLoader extends RewardVideoLoaderBase {
    private static final String TAG = KsRewardVideoLoader.class.getSimpleName();

    /**
     * Null from the start of each load until an ad arrives, so showRewardVideo fails in between.
     */
    private KsRewardVideoAd ksAd;

    @Override
    protected void loadRewardVideo() {
        if (ClassUtils.isClassMissing("com.kwad.sdk.api.KsRewardVideoAd")) {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", ErrorMessages.classNotFound("com.kwad.sdk.api.KsRewardVideoAd")));
        } else {
            ksAd = null;
            // The position id must be numeric; parseLong throws NumberFormatException for any
            // other text, and nothing here catches it.
            KsScene scene = new KsScene.Builder(Long.parseLong(position.positionId)).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onVideoAdFailed(ErrorMessages.formatWithCode("Reward Video", code, msg));
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // Only the first ad in the list is used; a null or empty list counts as a
                    // failed load.
                    if (list != null && list.size() > 0) {
                        ksAd = list.get(0);
                        bindAdListener();
                    } else {
                        listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "no ad"));
                    }
                }
            });
        }
    }

    /**
     * An ad that is present but not enabled is reported as a failure, and loaded is sent only
     * after the interaction listener has been attached.
     */
    private void bindAdListener() {
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onVideoAdClicked();
                }

                @Override
                public void onPageDismiss() {
                    listener.onVideoAdClosed();

                    // The reload goes through loadRewardVideo, which nulls ksAd first, so show
                    // fails until the next ad has loaded.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardVideo();
                            AdReporter.report(position, "");
                        }
                    });
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The play error's extra value is passed as the message text, next to the
                    // code.
                    listener.onVideoAdFailed(ErrorMessages.formatWithCode("Reward Video", code, String.valueOf(extra)));
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.d("onVideoPlayEnd");
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    Logger.d("onVideoSkipToEnd");
                }

                @Override
                public void onVideoPlayStart() {
                    listener.onVideoAdShow();
                }

                @Override
                public void onRewardVerify() {
                    Logger.d("onRewardVerify");
                    // Reward verification is what the app receives as completion; the end of
                    // playback is only logged.
                    listener.onVideoAdComplete();
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            listener.onVideoAdLoaded();
        } else {
            listener.onVideoAdFailed(ErrorMessages.format("Reward Video", "AD not enable"));
        }
    }

    @Override
    public void showRewardVideo(Activity activity, AdPosition position) {
        // Requires the ad to still be enabled at show time; null is passed as the show
        // configuration.
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.showRewardVideoAd(activity, null);
        } else {
            listener.onVideoAdFailed("AD not ready now!");
        }
    }
}
