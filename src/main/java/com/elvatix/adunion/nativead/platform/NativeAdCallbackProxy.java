/*
 * Sits between a platform's native ad callbacks and the app's AuNativeAdListener. When
 * reportEnabled holds, exposure and click first log a report with ad type "4" for the position
 * given through setAdPosition, and only then forward. Loaded, error and close only forward. Each
 * forward is skipped while no listener is set, but reports still go out without one. A report made
 * before setAdPosition logs null as the position.
 */
package com.elvatix.adunion.nativead.platform;

import android.view.View;

import com.elvatix.adunion.ads.base.AdListenerBase;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.listener.AuNativeAdListener;

/**
 * Hands a native ad's callbacks on to the app's listener and reports exposures and clicks.
 */
public class NativeAdCallbackProxy extends AdListenerBase implements AuNativeAdListener {
    private AuNativeAdListener listener;

    public void setListener(AuNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(View adView) {
        if (listener != null) {
            listener.onNativeAdLoaded(adView);
        }
    }

    @Override
    public void onNativeAdError(String message) {
        if (listener != null) {
            listener.onNativeAdError(message);
        }
    }

    @Override
    public void onNativeAdExposure() {
        if (reportEnabled) {
            AdReporter.reportExposure(position, "4");
        }
        if (listener != null) {
            listener.onNativeAdExposure();
        }
    }

    @Override
    public void onNativeAdClicked() {
        if (reportEnabled) {
            AdReporter.reportClick(position, "4");
        }
        if (listener != null) {
            listener.onNativeAdClicked();
        }
    }

    @Override
    public void onNativeAdClosed() {
        if (listener != null) {
            listener.onNativeAdClosed();
        }
    }
}
