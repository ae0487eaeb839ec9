// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: a loaded splash ad. Its view is a plain view (a click on it is
// the ad's click) that shows on the next turn and times over after StandIn.SPLASH_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private View mView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        mView = StandIn.adView(context, () -> mListener.onAdClicked(mView, 1), null);
        StandIn.post(() -> mListener.onAdShow(mView, 1));
        StandIn.postDelayed(() -> mListener.onAdTimeOver(), StandIn.SPLASH_MILLIS);
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
