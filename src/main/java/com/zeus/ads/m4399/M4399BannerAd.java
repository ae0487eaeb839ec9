package com.zeus.ads.m4399;

import android.app.Activity;

import com.zeus.ads.api.banner.IBannerAd;

/**
 * The 4399 ad union here holds no banner ads, so this only keeps what its constructor is given.
 */
public class M4399BannerAd implements IBannerAd {
    private Activity mActivity;
    private String mPosId;

    public M4399BannerAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }
}
