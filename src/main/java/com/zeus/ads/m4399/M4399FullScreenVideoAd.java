package com.zeus.ads.m4399;

import android.app.Activity;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;

/**
 * The 4399 ad union here holds no full-screen video ads, so this only keeps what its constructor is given.
 */
public class M4399FullScreenVideoAd implements IFullScreenVideoAd {
    private Activity mActivity;
    private String mPosId;

    public M4399FullScreenVideoAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }
}
