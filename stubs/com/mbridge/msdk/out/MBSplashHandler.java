// Stand-in for the Mintegral ad SDK, not rebuilt here: splash ads. Rule: a unit id that starts with 404 answers no fill
// through onLoadFailed; otherwise a plain view shows in the container (a click on it is the ad's
// click) and dismisses itself after StandIn.SPLASH_MILLIS.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class MBSplashHandler {
    private final Activity mActivity;
    private final MBridgeIds mIds;
    private MBSplashLoadListener mLoadListener;
    private MBSplashShowListener mShowListener;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        mActivity = activity;
        mIds = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long seconds) {
    }

    public void setLogoView(View logo, int width, int height) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        mLoadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        mShowListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.noFill(mIds.getUnitId())) {
                mLoadListener.onLoadFailed(mIds, StandIn.NO_FILL_MSG, 1);
                return;
            }
            mLoadListener.onLoadSuccessed(mIds, 1);
            container.addView(StandIn.adView(mActivity, () -> mShowListener.onAdClicked(mIds), null));
            mShowListener.onShowSuccessed(mIds);
            StandIn.postDelayed(() -> mShowListener.onDismiss(mIds, 1), StandIn.SPLASH_MILLIS);
        });
    }
}
