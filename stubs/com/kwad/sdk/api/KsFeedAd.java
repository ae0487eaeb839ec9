// Stand-in for the Kuaishou ad SDK, not rebuilt here: a feed ad. Its view is a plain view that is exposed on the
// next turn; a click on it is the ad's click, a long click its dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private AdInteractionListener mListener;

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public View getFeedView(Context context) {
        StandIn.post(() -> mListener.onAdShow());
        return StandIn.adView(context, () -> mListener.onAdClicked(), () -> mListener.onDislikeClicked());
    }
}
