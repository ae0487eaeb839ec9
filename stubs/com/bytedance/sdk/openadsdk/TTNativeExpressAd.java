// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: a native express ad. render answers on the next turn with a
// plain view, exposed on the turn after; a click on it is the ad's click, a long click its dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private View mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislike;

    TTNativeExpressAd(Context context) {
        mView = StandIn.adView(context, () -> mListener.onAdClicked(mView, 1), () -> mDislike.onSelected(0, "dislike", false));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = callback;
    }

    /** 4 downloads an app; this ad opens a page (3). */
    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        StandIn.post(() -> {
            mListener.onRenderSuccess(mView, 0, 0);
            StandIn.post(() -> mListener.onAdShow(mView, 1));
        });
    }

    public void destroy() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
