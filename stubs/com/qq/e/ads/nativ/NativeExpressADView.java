// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: a native express ad's view. A click on it is the ad's click,
// a long click its close button; render answers on the next turn and exposes the ad on the one after.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.StandIn;

public class NativeExpressADView extends FrameLayout {
    public interface AdData {
        int getAdPatternType();
    }

    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        StandIn.wire(this, () -> mListener.onADClicked(this), () -> mListener.onADClosed(this));
    }

    /** An image ad: pattern type 1. */
    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void render() {
        StandIn.post(() -> {
            mListener.onRenderSuccess(this);
            StandIn.post(() -> mListener.onADExposure(this));
        });
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
