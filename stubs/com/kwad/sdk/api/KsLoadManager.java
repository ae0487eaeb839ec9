// Stand-in for the Kuaishou ad SDK, not rebuilt here: the ad loads. Rule: a position id that starts with 404 answers
// no fill through onError; otherwise a load fills with one ad, a null splash ad for one that starts with 204.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class KsLoadManager {
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(scene.getPosId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(scene.getPosId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            } else {
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(scene.getPosId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            } else {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(StandIn.noAd(scene.getPosId()) ? null : new KsSplashScreenAd());
            }
        });
    }
}
