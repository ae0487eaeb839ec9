/*
 * Stores the activity, position, size and callback of each load call in protected fields, then
 * calls the subclass's loadAd, which reads them from there. A second load on the same adapter
 * overwrites all four fields before loadAd runs, so the latest call's arguments are the ones in
 * effect.
 */
package com.elvatix.adunion.nativead.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.nativead.api.NativeAdAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

/**
 * Keeps a native load's arguments for the platform adapter's loadAd.
 */
public abstract class BaseNativeAdAdapter implements NativeAdAdapter {
    protected Activity activity;
    protected AdPosition position;
    protected NativeAdSize adSize;
    protected AuNativeAdListener callback;

    @Override
    public void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener callback) {
        this.activity = activity;
        this.position = position;
        this.adSize = size;
        this.callback = callback;
        loadAd();
    }

    protected abstract void loadAd();
}
