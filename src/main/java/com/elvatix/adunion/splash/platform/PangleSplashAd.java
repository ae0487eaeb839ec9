/*
 * Loads and shows a splash ad through the Pangle SDK. After two class checks, loadAd creates a
 * TTAdNative from the activity, and requestSplash asks for an ad whose slot carries the position
 * id, deep-link support and an accepted image size of 1080 by 1920. When an ad loads, its splash
 * view replaces the container's children and an interaction listener maps show to exposure, and
 * skip or time-over to dismissal. A load timeout is passed on as a dismissal, not as a failure.
 */
package com.elvatix.adunion.splash.platform;

import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;

public class PangleSplashAd extends BaseSplashPlatform {
    /**
     * Set in loadAd just before requestSplash uses it; requestSplash is private and is called only
     * from there.
     */
    private TTAdNative adNative = null;

    @Override
    protected void loadAd() {
        String managerClass = "com.bytedance.sdk.openadsdk.TTAdManager";
        // Both classes are checked before TTAdSdk is used; the first missing one is reported and
        // loading stops.
        if (ClassUtils.isClassMissing(managerClass)) {
            splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", ErrorMessages.classNotFound(managerClass)));
            return;
        }

        String nativeAdClass = "com.bytedance.sdk.openadsdk.TTAdNative";
        if (ClassUtils.isClassMissing(nativeAdClass)) {
            splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", ErrorMessages.classNotFound(nativeAdClass)));
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);

        requestSplash(container, position);
    }

    private void requestSplash(final ViewGroup container, AdPosition position) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The trailing 3000 is the timeout argument of loadSplashAd.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String errorMsg) {
                splashListener.onSplashLoadFailed(ErrorMessages.formatWithCode("Splash", code, errorMsg));
            }

            @Override
            @MainThread
            public void onTimeout() {
                splashListener.onSplashDismissed();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad in the success callback counts as a load failure with "no ad".
                if (ad == null) {
                    splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", "no ad"));
                    return;
                }

                View view = ad.getSplashView();
                // The view is placed in the container before the interaction listener is attached.
                container.removeAllViews();
                container.addView(view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        splashListener.onSplashClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        splashListener.onSplashExposure();
                    }

                    @Override
                    public void onAdSkip() {
                        splashListener.onSplashDismissed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Time-over is mapped to the same dismissal as a skip.
                        splashListener.onSplashDismissed();
                    }
                });
            }
        }, 3000);
    }
}
