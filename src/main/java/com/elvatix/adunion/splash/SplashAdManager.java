/*
 * Entry point for showing a splash ad: it maps a position id to a cached SplashAdHandler and
 * starts a load. show records the caller's listener, checks that the SDK context exists and that
 * position metadata is found, and creates a handler the first time an id is seen. release drops
 * both map entries, so the next show for that id builds a new handler. Early failures reach the
 * listener through ThreadUtils.post instead of a direct call.
 */
package com.elvatix.adunion.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ads.base.AdManagerBase;
import com.elvatix.adunion.core.AdSdkCore;
import com.elvatix.adunion.core.config.AdPositionRepository;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.Logger;
import com.elvatix.library.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SplashAdManager extends AdManagerBase {
    private static final String TAG = SplashAdManager.class.getSimpleName();
    /**
     * Holds one handler per position id, reused across show calls until release removes it.
     */
    private Map<String, SplashAdHandler> handlers = new ConcurrentHashMap<>();
    private Map<String, OnAuSplashAdListener> listeners = new HashMap<>();

    private SplashAdManager() {
    }

    public void show(Activity activity, ViewGroup container, String positionId, final OnAuSplashAdListener listener) {
        // Stored before any check, so a show that fails early still leaves an entry until release.
        listeners.put(positionId, listener);
        if (AdSdkCore.getContext() == null) {
            notifyLoadFailed(listener, "Mob4399 SDK need initialization first");
            return;
        }

        // The "2" passed here is the same value SplashListener uses when it reports exposure and
        // click.
        AdPositionMeta adPositionMeta = AdPositionRepository.getAdPositionMeta("2", positionId);
        Logger.d(TAG, "positionId = " + positionId + ", adPositionMeta = " + adPositionMeta);

        if (adPositionMeta == null) {
            notifyLoadFailed(listener, "Can not load ad,please check the posId is correct");
            return;
        }

        SplashAdHandler handler = handlers.get(positionId);
        if (handler == null) {
            handler = new SplashAdHandler(adPositionMeta);
            handlers.put(positionId, handler);
        }

        if (handler != null) {
            // listeners.get returns the listener stored at the start of this call.
            handler.load(activity, container, listeners.get(positionId));
        }
    }

    public void release(String positionId) {
        if (positionId != null) {
            if (handlers != null) {
                handlers.remove(positionId);
            }

            if (listeners != null) {
                listeners.remove(positionId);
            }
        }
    }

    private static class SingletonHolder {
        /**
         * The holder idiom creates the instance on the first getInstance call; class
         * initialization ensures there is only one.
         */
        private static final SplashAdManager INSTANCE = new SplashAdManager();
    }

    public static SplashAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static void notifyLoadFailed(final OnAuSplashAdListener listener, final String errorMsg) {
        // The failure is posted through ThreadUtils instead of being called on the caller's stack.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFailed(errorMsg);
            }
        });
    }
}
