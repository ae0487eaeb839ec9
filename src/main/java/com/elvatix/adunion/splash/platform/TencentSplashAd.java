/*
 * Loads and shows a splash ad through the Tencent ad SDK. After a class check, it builds a
 * SplashAD for the position id with a listener and calls fetchAndShowIn on the container. Present
 * becomes exposure, dismissed becomes dismissal, and no-ad becomes a load failure with the SDK's
 * code and message; tick, exposure and loaded events are ignored.
 */
package com.elvatix.adunion.splash.platform;

import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class TencentSplashAd extends BaseSplashPlatform {
    @Override
    protected void loadAd() {
        String className = "com.qq.e.ads.splash.SplashAD";
        if (ClassUtils.isClassMissing(className)) {
            splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", ErrorMessages.classNotFound(className)));
            return;
        }

        // The listener is given when the ad is constructed, so every SDK callback reaches
        // splashListener.
        SplashAD splashAD = new SplashAD(activity, position.positionId, new SplashADListener() {
            @Override
            public void onADPresent() {
                splashListener.onSplashExposure();
            }

            @Override
            public void onADClicked() {
                splashListener.onSplashClicked();
            }

            @Override
            public void onADDismissed() {
                splashListener.onSplashDismissed();
            }

            @Override
            public void onNoAD(AdError error) {
                splashListener.onSplashLoadFailed(ErrorMessages.formatWithCode("Splash", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADTick(long l) {
                //do nothing
            }

            // Exposure is already reported from onADPresent, so handling this event as well would
            // report it twice.
            @Override
            public void onADExposure() {
                //do nothing
            }

            @Override
            public void onADLoaded(long l) {
                //do nothing
            }
        });

        // Fetches and shows in one call; there is no separate load step.
        splashAD.fetchAndShowIn(container);
    }
}
