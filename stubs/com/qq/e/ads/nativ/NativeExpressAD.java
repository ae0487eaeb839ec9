// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: native express ads. Rule: a position id that starts with 404 answers no fill
// through onNoAD; otherwise a load fills with one NativeExpressADView, none for one that starts with 204.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context mContext;
    private final String mPosId;
    private final NativeExpressADListener mListener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        StandIn.post(() -> {
            if (StandIn.noFill(mPosId)) {
                mListener.onNoAD(new AdError(StandIn.NO_FILL, StandIn.NO_FILL_MSG));
            } else {
                mListener.onADLoaded(StandIn.noAd(mPosId) ? Collections.<NativeExpressADView>emptyList()
                        : Collections.singletonList(new NativeExpressADView(mContext, mListener)));
            }
        });
    }
}
