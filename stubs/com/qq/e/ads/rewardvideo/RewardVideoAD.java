// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: reward videos. Rule: a position id that starts with 404 answers no fill
// through onError; otherwise a load caches a video, and showing it plays it through to its reward
// and close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

import standin.StandIn;

public class RewardVideoAD {
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private boolean mLoaded;
    private boolean mShown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        mLoaded = false;
        mShown = false;
        StandIn.post(() -> {
            if (StandIn.noFill(mPosId)) {
                mListener.onError(new AdError(StandIn.NO_FILL, StandIn.NO_FILL_MSG));
                return;
            }
            mLoaded = true;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        return !mLoaded ? VideoAdValidity.NONE_CACHE : mShown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public boolean hasShown() {
        return mShown;
    }

    public void showAD(Activity activity) {
        mShown = true;
        StandIn.post(() -> {
            mListener.onADShow();
            mListener.onADExpose();
            mListener.onVideoComplete();
            mListener.onReward(new HashMap<>());
            mListener.onADClose();
        });
    }
}
