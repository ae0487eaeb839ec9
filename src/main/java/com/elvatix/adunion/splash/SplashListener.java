/*
 * Wraps a caller's OnAuSplashAdListener. Each event is logged, exposure and click are also
 * reported through AdReporter when reportEnabled is set, and then the event is forwarded.
 * Dismissal and failure are forwarded without a report. The wrapped listener may be null; events
 * are then only logged and reported.
 */
package com.elvatix.adunion.splash;

import com.elvatix.adunion.ads.base.AdListenerBase;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.Logger;

public class SplashListener extends AdListenerBase implements OnAuSplashAdListener {
    private OnAuSplashAdListener listener;

    public SplashListener() {
    }

    /**
     * reportEnabled goes to the base class; the no-argument constructor leaves it at the base
     * default.
     */
    public SplashListener(boolean reportEnabled) {
        super(reportEnabled);
    }

    public void setListener(OnAuSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSplashExposure() {
        Logger.d("au4399-splash", "splash ad show");
        if (reportEnabled) {
            // Uses the position that SplashAdHandler sets through setAdPosition before the ad
            // loads.
            AdReporter.reportExposure(position, "2");
        }

        if (listener != null) {
            listener.onSplashExposure();
        }
    }

    @Override
    public void onSplashDismissed() {
        Logger.d("au4399-splash", "splash ad dismissed");
        if (listener != null) {
            listener.onSplashDismissed();
        }
    }

    @Override
    public void onSplashLoadFailed(String msg) {
        Logger.d("au4399-splash", msg);
        // A missing listener just drops the failure after it is logged.
        if (listener != null) {
            listener.onSplashLoadFailed(msg);
        }
    }

    @Override
    public void onSplashClicked() {
        Logger.d("au4399-splash", "splash ad click");
        if (reportEnabled) {
            AdReporter.reportClick(position, "2");
        }

        if (listener != null) {
            listener.onSplashClicked();
        }
    }
}
