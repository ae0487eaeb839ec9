/*
 * Runs one native-ad request for a single position, trying platforms in turn until one delivers or
 * the retry limit is reached. loadAd stores the size and a weak activity reference, wraps the
 * caller's listener in a new NativeAdCallbackProxy and has the base class select a platform.
 * loadPlatformAd builds that platform's adapter, reports the request and starts loading. Each
 * adapter failure either moves on through loadNextPlatform or, at maxRetry, ends the request with
 * an error.
 */
package com.elvatix.adunion.nativead;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.elvatix.adunion.ads.base.AdLoaderBase;
import com.elvatix.adunion.ads.nativead.api.NativeAdAdapter;
import com.elvatix.adunion.nativead.platform.NativeAdCallbackProxy;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.AdLogUtils;

import java.lang.ref.WeakReference;

/**
 * 原生广告加载器
 */

public class NativeAdPositionLoader extends AdLoaderBase {

    private static final String TAG = NativeAdPositionLoader.class.getSimpleName();
    /**
     * Kept weak so that a loader NativeAdManager holds after a load does not keep the activity
     * alive; once the activity is cleared, the next platform load fails.
     */
    private WeakReference<Activity> activityRef;
    private NativeAdSize adSize;
    private NativeAdCallbackProxy callbackProxy;

    private NativeAdAdapter adapter;

    public NativeAdPositionLoader(AdPositionMeta adPositionMeta) {
        super(adPositionMeta);
    }

    public void loadAd(Activity activity, NativeAdSize size, AuNativeAdListener listener) {
        this.adSize = size;
        activityRef = new WeakReference<Activity>(activity);
        callbackProxy = new NativeAdCallbackProxy();
        callbackProxy.setListener(listener);
        if (meta == null) {
            callbackProxy.onNativeAdError("Can not load ad,please check the posId is correct");
        } else {
            if (selectPlatform()) {
                loadPlatformAd(position);
            } else {
                callbackProxy.onNativeAdError("Not found the target ad platform");
            }
        }
    }


    @Override
    protected void loadPlatformAd(final AdPosition adPosition) {
        this.callbackProxy.setAdPosition(adPosition);

        adapter = PlatformAdapterFactory.getInstance().create(adPosition);
        Log.i(TAG, "load ad className =" + adPosition + ", api =" + adapter);
        if (adapter == null) {
            this.callbackProxy.onNativeAdError(ErrorMessages.platformNotSupported(adPosition.platformName));
        } else {
            //上报广告请求
            AdReporter.report(adPosition, "");
            // The activity may have been collected since loadAd ran. Without it the adapter cannot
            // load, so the request ends with an error instead of moving to another platform.
            if (activityRef != null && activityRef.get() != null) {
                Activity context = activityRef.get();
                adapter.load(context, adPosition, adSize, new AuNativeAdListener() {

                    @Override
                    public void onNativeAdLoaded(View adView) {
                        callbackProxy.onNativeAdLoaded(adView);
                        // A success resets the failure counter, so the next loadAd starts with the
                        // full retry budget.
                        retryCount = 0;
                        AdLogUtils.logSuccess(TAG, adPosition);
                    }

                    @Override
                    public void onNativeAdError(String message) {
                        retryCount++;
                        AdLogUtils.logError(TAG, retryCount, position, adPosition, message);
                        // Worked case: with maxRetry at 3, the first and second failures each move
                        // on through loadNextPlatform. The third reports this platform's message
                        // and resets the counter to 0.
                        if (retryCount >= maxRetry) {
                            callbackProxy.onNativeAdError(message);
                            retryCount = 0;
                        } else {
                            loadNextPlatform();
                        }
                    }

                    @Override
                    public void onNativeAdExposure() {
                        callbackProxy.onNativeAdExposure();
                    }

                    @Override
                    public void onNativeAdClicked() {
                        callbackProxy.onNativeAdClicked();
                    }

                    @Override
                    public void onNativeAdClosed() {
                        callbackProxy.onNativeAdClosed();
                    }
                });
            } else {
                this.callbackProxy.onNativeAdError("The parameter cannot be null");
            }
        }
    }

    @Override
    protected void releasePlatform() {
        // callbackProxy is set by loadAd, and NativeAdManager calls loadAd right after creating
        // the loader, so the proxy exists whenever destroyAd reaches this point.
        callbackProxy.setListener(null);
        if(adapter != null) {
            adapter.release();
        }
    }
}
