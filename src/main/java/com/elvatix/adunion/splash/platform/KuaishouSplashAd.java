/*
 * Loads and shows a splash ad through the Kuaishou SDK. It first checks that the SDK's splash
 * class is present, then requests an ad for the numeric position id and, when one arrives, puts
 * its view into the container in place of the container's children. SDK events map onto
 * splashListener: show start becomes exposure, show end and skip become dismissal, and load or
 * show errors become load failures. activity, container, position and splashListener are inherited
 * from BaseSplashPlatform.
 */
package com.elvatix.adunion.splash.platform;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;

public class KuaishouSplashAd extends BaseSplashPlatform {
    private static final String TAG = KuaishouSplashAd.class.getSimpleName();

    @Override
    protected void loadAd() {
        String className = "com.kwad.sdk.api.KsSplashScreenAd";
        // A missing SDK class is reported as a load failure that names the class, and loading
        // stops there.
        if (ClassUtils.isClassMissing(className)) {
            splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", ErrorMessages.classNotFound(className)));
            return;
        }

        // Long.parseLong needs a numeric id: "12345" becomes 12345L, and a non-numeric id throws
        // NumberFormatException.
        KsScene scene = new KsScene.Builder(Long.parseLong(position.positionId))
                .needShowMiniWindow(true)
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                splashListener.onSplashLoadFailed(ErrorMessages.formatWithCode("Splash", code, msg));
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // A null ad inside the success callback is treated as a load failure with "no ad".
                if (splashScreenAd == null) {
                    splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", "no ad"));
                    return;
                }
                showAd(container, splashScreenAd);
            }
        });
    }

    private void showAd(ViewGroup container, KsSplashScreenAd splashScreenAd) {
        // The interaction listener is given when the view is created, so every show event reaches
        // splashListener from the first frame.
        View splashView = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                splashListener.onSplashClicked();
            }

            @Override
            public void onAdShowError(int errorCode, String extra) {
                splashListener.onSplashLoadFailed(ErrorMessages.formatWithCode("Splash", errorCode, extra));
            }

            @Override
            public void onAdShowEnd() {
                Logger.d(TAG, "开屏广告显示结束");
                splashListener.onSplashDismissed();
            }

            @Override
            public void onAdShowStart() {
                splashListener.onSplashExposure();
            }

            @Override
            public void onSkippedAd() {
                // A skip and a normal end both become onSplashDismissed, so the caller sees the
                // same event either way.
                splashListener.onSplashDismissed();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });

        // The container is cleared first so the ad view is its only child, and it is sized to fill
        // the container.
        container.removeAllViews();
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(splashView);
    }
}
