/*
 * Sits between a platform's reward video callbacks and the app's OnAuRewardVideoAdListener. The
 * show callback counts as the exposure. When reportEnabled holds, show and click first log a
 * report with ad type "5" for the position set through setAdPosition, so the log line comes before
 * the app's callback. Loaded, failed, closed and complete only forward. Each forward is skipped
 * while no listener is set, while the reports still go out. A report made before setAdPosition
 * logs null as the position.
 */
package com.elvatix.adunion.rewardvideo.platform;

import com.elvatix.adunion.ads.base.AdListenerBase;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Hands a reward video's callbacks on to the app's listener and reports exposures and clicks.
 */
public class RewardListenerProxy extends AdListenerBase implements OnAuRewardVideoAdListener {
    private OnAuRewardVideoAdListener listener;

    public void setListener(OnAuRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoAdLoaded() {
        if (listener != null) {
            listener.onVideoAdLoaded();
        }
    }

    @Override
    public void onVideoAdShow() {
        if (reportEnabled) {
            AdReporter.reportExposure(position, "5");
        }
        if (listener != null) {
            listener.onVideoAdShow();
        }
    }

    @Override
    public void onVideoAdFailed(String errorMsg) {
        if (listener != null) {
            listener.onVideoAdFailed(errorMsg);
        }
    }

    @Override
    public void onVideoAdClicked() {
        if (reportEnabled) {
            AdReporter.reportClick(position, "5");
        }
        if (listener != null) {
            listener.onVideoAdClicked();
        }
    }

    @Override
    public void onVideoAdClosed() {
        if (listener != null) {
            listener.onVideoAdClosed();
        }
    }

    @Override
    public void onVideoAdComplete() {
        if (listener != null) {
            listener.onVideoAdComplete();
        }
    }
}
