// Stand-in for the Mintegral ad SDK, not rebuilt here: native advanced ads. Rule: a unit id that starts with 404 answers no fill
// through onLoadFailed; otherwise the ad view group fills and is exposed on the next turn. A click
// on it is the ad's click, a long click its close button.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.StandIn;

public class MBNativeAdvancedHandler {
    private final MBridgeIds mIds;
    private final FrameLayout mAdView;
    private NativeAdvancedAdListener mListener;

    public MBNativeAdvancedHandler(Context context, String placementId, String unitId) {
        mIds = new MBridgeIds(placementId, unitId);
        mAdView = StandIn.adView(context, () -> mListener.onClick(mIds), () -> mListener.onClose(mIds));
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int times) {
    }

    public void setViewElementStyle(JSONObject style) {
    }

    public ViewGroup getAdViewGroup() {
        return mAdView;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        mListener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.noFill(mIds.getUnitId())) {
                mListener.onLoadFailed(mIds, StandIn.NO_FILL_MSG);
                return;
            }
            mListener.onLoadSuccessed(mIds);
            StandIn.post(() -> mListener.onLogImpression(mIds));
        });
    }

    public void onResume() {
    }

    public void release() {
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }
}
