// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: splash ads. Rule: a position id that starts with 404 answers no fill
// through onNoAD; otherwise a plain view shows in the container (a click on it is the ad's click)
// and dismisses itself after StandIn.SPLASH_MILLIS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class SplashAD {
    private final Context mContext;
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.noFill(mPosId)) {
                mListener.onNoAD(new AdError(StandIn.NO_FILL, StandIn.NO_FILL_MSG));
                return;
            }
            mListener.onADLoaded(System.currentTimeMillis() + StandIn.SPLASH_MILLIS);
            container.addView(StandIn.adView(mContext, mListener::onADClicked, null));
            mListener.onADPresent();
            mListener.onADExposure();
            StandIn.postDelayed(mListener::onADDismissed, StandIn.SPLASH_MILLIS);
        });
    }
}
