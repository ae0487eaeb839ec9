// Stand-in for the Mintegral ad SDK, not rebuilt here: reward videos. Rule: a unit id that starts with 404 answers no fill
// through onVideoLoadFail; otherwise a load readies a video, and showing it plays it through to its
// reward and close.
package com.mbridge.msdk.out;

import android.content.Context;

import standin.StandIn;

public class MBRewardVideoHandler {
    private final MBridgeIds mIds;
    private RewardVideoListener mListener;
    private boolean mReady;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        mIds = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mReady = false;
        StandIn.post(() -> {
            if (StandIn.noFill(mIds.getUnitId())) {
                mListener.onVideoLoadFail(mIds, StandIn.NO_FILL_MSG);
                return;
            }
            mListener.onLoadSuccess(mIds);
            mReady = true;
            mListener.onVideoLoadSuccess(mIds);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(String rewardId) {
        mReady = false;
        StandIn.post(() -> {
            mListener.onAdShow(mIds);
            mListener.onVideoComplete(mIds);
            mListener.onAdClose(mIds, new RewardInfo());
        });
    }
}
