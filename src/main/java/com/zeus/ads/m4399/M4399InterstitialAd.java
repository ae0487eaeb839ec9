package com.zeus.ads.m4399;

import android.app.Activity;

import com.zeus.ads.api.interstitial.IInterstitialAd;

/**
 * The 4399 ad union here holds no interstitial ads, so this only keeps what its constructor is given.
 */
public class M4399InterstitialAd implements IInterstitialAd {
    private Activity mActivity;
    private String mPosId;

    public M4399InterstitialAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }
}
