// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: the ad loads. Rule: a code id that starts with 404 answers no fill through
// onError; otherwise a load fills with one ad, none for a native or splash code id that starts with 204. A reward
// video whose code id starts with 403 fails its reward verification.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(slot.getCodeId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            } else {
                listener.onNativeExpressAdLoad(StandIn.noAd(slot.getCodeId()) ? Collections.<TTNativeExpressAd>emptyList()
                        : Collections.singletonList(new TTNativeExpressAd(mContext)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.noFill(slot.getCodeId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(!slot.getCodeId().startsWith("403"));
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        StandIn.post(() -> {
            if (StandIn.noFill(slot.getCodeId())) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            } else {
                listener.onSplashAdLoad(StandIn.noAd(slot.getCodeId()) ? null : new TTSplashAd(mContext));
            }
        });
    }
}
