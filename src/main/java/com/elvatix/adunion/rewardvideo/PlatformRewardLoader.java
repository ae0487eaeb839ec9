/*
 * Runs one reward-video request for a single ad position across ad platforms. loadRewardVideo
 * wraps the app listener in a fresh RewardListenerProxy and asks the base class to select a
 * platform. loadPlatformAd then looks up that platform's PlatformAd and relays its callbacks
 * through the proxy. On a platform failure it either moves to the next platform or reports the
 * error once retryCount reaches maxRetry. showRewardVideo and releasePlatform act on whichever
 * platformAd the last load chose, so a load has to come first.
 */
package com.elvatix.adunion.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.ads.base.AdLoaderBase;
import com.elvatix.adunion.ads.rewardvideo.api.PlatformAd;
import com.elvatix.adunion.rewardvideo.platform.RewardListenerProxy;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.library.util.AdLogUtils;

import java.lang.ref.WeakReference;

/**
 * 分平台的奖励视频广告的代理类
 */
public class PlatformRewardLoader extends AdLoaderBase {
    private static final String TAG = PlatformRewardLoader.class.getSimpleName();
    /**
     * The platform implementation picked by the latest loadPlatformAd call; showRewardVideo and
     * releasePlatform use it.
     */
    protected PlatformAd platformAd;
    /**
     * Held weakly so the loader does not keep the Activity alive, which is why each load re-checks
     * get() for null.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Replaced on every loadRewardVideo call, so callbacks from earlier requests go to the newest
     * proxy.
     */
    private RewardListenerProxy listenerProxy;

    public PlatformRewardLoader(AdPositionMeta adPositionMeta) {
        super(adPositionMeta);
    }

    /**
     * The proxy is set up before any check so that even the early failures below reach the
     * caller's listener.
     */
    public void loadRewardVideo(Activity activity, OnAuRewardVideoAdListener listener) {
        activityRef = new WeakReference<>(activity);
        listenerProxy = new RewardListenerProxy();
        listenerProxy.setListener(listener);

        // meta is inherited from the base class and set through the constructor; when it is null,
        // no platform lookup is attempted.
        if (meta == null) {
            listenerProxy.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        // selectPlatform comes from the base class; the position passed on is the base-class
        // field.
        if (selectPlatform()) {
            loadPlatformAd(position);
        } else {
            listenerProxy.onVideoAdFailed("Not found the target ad platform");
        }
    }

    @Override
    protected void loadPlatformAd(final AdPosition position) {
        // hand the position to the listener proxy
        listenerProxy.setAdPosition(position);

        // Stores the position being tried, so showRewardVideo and the failure log refer to the
        // current platform.
        this.position = position;
        platformAd = PlatformRegistry.getInstance().getPlatformAd(position);
        if (platformAd == null) {
            listenerProxy.onVideoAdFailed(ErrorMessages.platformNotSupported(position.platformName));
        } else {
            // The request is reported before the Activity check, so a collected Activity still
            // produces a report.
            AdReporter.report(position, "");

            if (activityRef == null || activityRef.get() == null) {
                listenerProxy.onVideoAdFailed("The parameter cannot be null");
                return;
            }

            final Activity activity = activityRef.get();
            platformAd.loadRewardVideo(activity, position, new OnAuRewardVideoAdListener() {
                @Override
                public void onVideoAdLoaded() {
                    resetState();
                    listenerProxy.onVideoAdLoaded();
                    // Resetting after a success gives later failures the full retry budget again.
                    retryCount = 0;
                    AdLogUtils.logSuccess(TAG, position);
                }

                @Override
                public void onVideoAdShow() {
                    listenerProxy.onVideoAdShow();
                }

                @Override
                public void onVideoAdFailed(String errorMsg) {
                    stopTimer();
                    // With maxRetry 3, the first two failures each call loadNextPlatform and the
                    // third forwards errorMsg and resets the count to 0.
                    retryCount++;

                    // Logs both the loader's current position and the one this callback was
                    // created for; these differ once a later attempt has replaced this.position.
                    AdLogUtils.logError(TAG, retryCount, PlatformRewardLoader.this.position, position, errorMsg);
                    if (retryCount >= maxRetry) {
                        listenerProxy.onVideoAdFailed(errorMsg);
                        retryCount = 0;
                    } else {
                        loadNextPlatform();
                    }
                }

                @Override
                public void onVideoAdClicked() {
                    listenerProxy.onVideoAdClicked();
                }

                @Override
                public void onVideoAdClosed() {
                    // The timer is stopped on close as well as on failure.
                    stopTimer();
                    listenerProxy.onVideoAdClosed();
                }

                @Override
                public void onVideoAdComplete() {
                    listenerProxy.onVideoAdComplete();
                }
            });
        }
    }

    /**
     * show AD
     *
     * @param activity in this activity to show AD
     */
    public void showRewardVideo(Activity activity) {
        // Only checks that a platform was chosen; whether the ad itself is ready is left to the
        // platform's showRewardVideo.
        if (platformAd != null) {
            platformAd.showRewardVideo(activity, position);
        } else {
            listenerProxy.onVideoAdFailed("AD not ready now!");
        }
    }

    @Override
    protected void releasePlatform() {
        // The app listener is detached first, so callbacks raised while the platform releases do
        // not reach the app.
        listenerProxy.setListener(null);
        if (platformAd != null) {
            platformAd.release();
        }
    }
}
