/*
 * The contract for one platform's native ad. load fetches the ad for a configured AdPosition at a
 * given size and reports through the callback, and release frees it.
 */
package com.elvatix.adunion.ads.nativead.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

/**
 * A native ad of one ad platform.
 */
public interface NativeAdAdapter {

    void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener callback);

    void release();
}
