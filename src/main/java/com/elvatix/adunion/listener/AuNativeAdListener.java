/*
 * Callbacks of one native ad: its loaded view or an error, then exposure, click and close.
 */
package com.elvatix.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {

    void onNativeAdLoaded(View adView);

    void onNativeAdError(String message);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
