/*
 * Loads and shows a splash ad through the Mintegral SDK. After a class check, it builds an
 * MBSplashHandler from the placement and position ids and sets a load timeout of 30, a Button as
 * the logo view, and a load listener and a show listener. It then loads and shows into the
 * container in one call. A successful load is only logged; the caller first hears of the ad when
 * it is shown, and load and show failures both become load failures.
 */
package com.elvatix.adunion.splash.platform;

import android.widget.Button;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;

public class MintegralSplashAd extends BaseSplashPlatform {
    private static final String TAG = MintegralSplashAd.class.getSimpleName();
    /**
     * Held in a field, not a local, so the handler stays referenced after loadAd returns.
     */
    private MBSplashHandler splashHandler;

    @Override
    protected void loadAd() {
        String className = "com.mbridge.msdk.out.MBSplashHandler";
        if (ClassUtils.isClassMissing(className)) {
            splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", ErrorMessages.classNotFound(className)));
            return;
        }

        // The constructor takes placementId first and positionId second.
        splashHandler = new MBSplashHandler(activity, position.placementId, position.positionId);
        //set timeout
        splashHandler.setLoadTimeOut(30L);
        //设置logo view
        Button button = new Button(activity);
        button.setText("Mintegral");
        splashHandler.setLogoView(button, 100, 100);
        //set load listener
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds ids, int i) {
                // Success is only logged here; exposure comes later from onShowSuccessed.
                Logger.d(TAG, "onLoadSuccessed" + i);
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String msg, int i) {
                Logger.d(TAG, "onLoadFailed" + msg + i);
                splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", msg));
            }

            @Override
            public void isSupportZoomOut(MBridgeIds ids, boolean b) {
            }
        });


        //set show listener
        splashHandler.setSplashShowListener(new MBSplashShowListener() {

            @Override
            public void onShowSuccessed(MBridgeIds ids) {
                splashListener.onSplashExposure();
            }

            @Override
            public void onShowFailed(MBridgeIds ids, String msg) {
                // A show failure goes through the same failure callback as a load failure.
                splashListener.onSplashLoadFailed(ErrorMessages.format("Splash", msg));
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                splashListener.onSplashClicked();
            }

            @Override
            public void onDismiss(MBridgeIds ids, int i) {
                splashListener.onSplashDismissed();
            }

            @Override
            public void onAdTick(MBridgeIds ids, long l) {
                Logger.d(TAG, "");
            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds ids) {
            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds ids) {
            }
        });

        // Loads and shows in one call, so no separate show step follows.
        splashHandler.loadAndShow(container);
    }

}
