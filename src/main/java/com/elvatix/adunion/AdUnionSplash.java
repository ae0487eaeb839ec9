/*
 * Shows the splash ad of posId in container by handing every argument to the shared
 * SplashAdManager instance; the class keeps no state.
 */
package com.elvatix.adunion;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.splash.SplashAdManager;

/**
 * 开屏广告
 */
public class AdUnionSplash {

    public void loadSplashAd(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        SplashAdManager.getInstance().show(activity, container, posId, listener);
    }
}
