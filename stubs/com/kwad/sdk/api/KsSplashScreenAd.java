// Stand-in for the Kuaishou ad SDK, not rebuilt here: a loaded splash ad. Its view is a plain view (a click on it is
// the ad's click) that starts showing on the next turn and ends after StandIn.SPLASH_MILLIS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        StandIn.post(listener::onAdShowStart);
        StandIn.postDelayed(listener::onAdShowEnd, StandIn.SPLASH_MILLIS);
        return StandIn.adView(context, listener::onAdClicked, null);
    }
}
