/*
 * Stores the activity, container, position and listener of each load in protected fields, then
 * calls the subclass's loadAd, which reads them from there. A later load on the same adapter
 * overwrites all four fields before loadAd runs, so the latest call's container and listener are
 * the ones in use.
 */
package com.elvatix.adunion.splash.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ads.splash.adapter.SplashAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

/**
 * Keeps a splash load's arguments for the platform adapter's loadAd.
 */
public abstract class BaseSplashPlatform implements SplashAdapter {
    protected Activity activity;
    protected ViewGroup container;
    protected AdPosition position;
    protected OnAuSplashAdListener splashListener;

    @Override
    public void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.position = position;
        this.splashListener = listener;
        loadAd();
    }

    protected abstract void loadAd();
}
