/*
 * Loads one splash ad for a configured position by choosing an ad platform, building that
 * platform's adapter and passing the adapter's events to the caller through a SplashListener. load
 * keeps weak references to the activity and container, installs a new proxy listener and then
 * calls loadPlatformAd with the selected position. Each adapter failure raises the inherited
 * retryCount. Below maxRetry the next platform is tried; at the limit the caller gets the failure
 * and the count goes back to zero.
 */
package com.elvatix.adunion.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ads.base.AdLoaderBase;
import com.elvatix.adunion.ads.splash.adapter.SplashAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.AdLogUtils;

import java.lang.ref.WeakReference;

public class SplashAdHandler extends AdLoaderBase {
    private static final String TAG = SplashAdHandler.class.getSimpleName();
    /**
     * Weak references mean a pending load does not keep the activity or its view alive; if either
     * has been collected, loadPlatformAd reports a failure instead of loading.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<ViewGroup> containerRef;
    private SplashListener proxyListener;

    public SplashAdHandler(AdPositionMeta positionMeta) {
        super(positionMeta);
    }

    public void load(Activity activity, ViewGroup container, final OnAuSplashAdListener listener) {
        activityRef = new WeakReference<>(activity);
        containerRef = new WeakReference<>(container);

        // A new proxy is made on every call, so a repeated load replaces the listener that later
        // callbacks reach.
        proxyListener = new SplashListener();
        proxyListener.setListener(listener);

        if (meta == null) {
            proxyListener.onSplashLoadFailed("Can not load ad,please check the posId is correct");
            return;
        }
        if (selectPlatform()) {
            loadPlatformAd(position);
        } else {
            proxyListener.onSplashLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    protected void loadPlatformAd(AdPosition position) {
        // A null adapter means this platform has no splash adapter; that case is reported once and
        // does not move on to another platform.
        SplashAdapter adapter = SplashAdapterFactory.getInstance().create(position);
        if (adapter == null) {
            proxyListener.onSplashLoadFailed(ErrorMessages.platformNotSupported(position.platformName));
            return;
        }
        // Set before any ad callback can fire, so exposure and click reports carry this position.
        proxyListener.setAdPosition(position);

        AdReporter.report(position, "");

        Activity activity = activityRef != null ? activityRef.get() : null;
        ViewGroup viewGroup = containerRef != null ? containerRef.get() : null;
        if (activity == null || viewGroup == null) {
            proxyListener.onSplashLoadFailed("The parameter cannot be null");
            return;
        }

        adapter.load(activity, viewGroup, position, new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                proxyListener.onSplashExposure();
                // Reset on success so the next round of failures counts from zero.
                retryCount = 0;
                AdLogUtils.logSuccess(TAG, position);
            }

            @Override
            public void onSplashDismissed() {
                proxyListener.onSplashDismissed();
            }

            @Override
            public void onSplashLoadFailed(String platformMsg) {
                // For example, with maxRetry at 3, the first two failures each call
                // loadNextPlatform and the third passes platformMsg to the caller.
                retryCount++;
                AdLogUtils.logError(TAG, retryCount, SplashAdHandler.this.position, position, platformMsg);
                // Report the failure once the limit is reached, otherwise try the next platform
                if (retryCount >= maxRetry) {
                    proxyListener.onSplashLoadFailed(platformMsg);
                    retryCount = 0;
                } else {
                    loadNextPlatform();
                }
            }

            @Override
            public void onSplashClicked() {
                proxyListener.onSplashClicked();
            }
        });
    }
}
