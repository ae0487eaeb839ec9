/*
 * Process-wide entry point for native ads. It keeps one NativeAdPositionLoader per position id and
 * the most recent listener for that id. loadAd checks SDK setup and the position's metadata, then
 * passes the request to that id's loader, creating the loader on first use. Failures found here go
 * out through ThreadUtils.post, and destroyAd releases a position and forgets both its loader and
 * its listener.
 */
package com.elvatix.adunion.nativead;

import android.app.Activity;

import com.elvatix.adunion.ads.base.AdManagerBase;
import com.elvatix.adunion.core.AdSdkCore;
import com.elvatix.adunion.core.config.AdPositionRepository;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.Logger;
import com.elvatix.library.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 原生广告管理类
 */
public class NativeAdManager extends AdManagerBase {

    private static final String TAG = NativeAdManager.class.getSimpleName();
    /**
     * Keyed by position id; an entry lives from the first loadAd that finds metadata for that id
     * until destroyAd removes it.
     */
    private Map<String, NativeAdPositionLoader> loaders = new ConcurrentHashMap<String, NativeAdPositionLoader>();

    /**
     * Holds the listener from the latest loadAd for each id and is overwritten on every call, even
     * when that call then fails validation.
     */
    private Map<String, AuNativeAdListener> listeners = new HashMap<String, AuNativeAdListener>();


    public void loadAd(Activity activity, String pid, NativeAdSize size, AuNativeAdListener listener) {
        listeners.put(pid, listener);
        if (AdSdkCore.getContext() == null) {
            notifyError(listener, "Mob4399 SDK need initialization first");
        } else {
            // The lookup takes the fixed key "4" plus the position id; a null result means the id
            // has no metadata and the request ends with an error.
            AdPositionMeta adPositionMeta = AdPositionRepository.getAdPositionMeta("4", pid);
            Logger.d(TAG, "positionId = " + pid + ", adPositionMeta = " + adPositionMeta);
            if (adPositionMeta == null) {
                notifyError(listener, "Can not load ad,please check the posId is correct");
            } else {
                NativeAdPositionLoader loader = loaders.get(pid);
                if (loader == null) {
                    // The loader is built from the metadata found now, and later calls for the
                    // same id reuse it.
                    loader = new NativeAdPositionLoader(adPositionMeta);
                    loaders.put(pid, loader);
                }
                if(loader != null) {
                    loader.loadAd(activity, size, listeners.get(pid));
                }
            }
        }
    }

    public void destroyAd(String posId) {
        if(posId != null) {
            if(loaders != null && loaders.get(posId) != null) {
                loaders.get(posId).releasePlatform();
                loaders.remove(posId);
            }
            if(listeners != null) {
                listeners.remove(posId);
            }
        }
    }

    /**
     * Holder-class idiom: INSTANCE is created when getInstance first touches this nested class,
     * and JVM class initialisation creates it exactly once.
     */
    private static class InstanceHolder {
        private static final NativeAdManager INSTANCE = new NativeAdManager();
    }

    public static NativeAdManager getInstance() {
        return NativeAdManager.InstanceHolder.INSTANCE;
    }

    /**
     * The listener call is wrapped in a Runnable handed to ThreadUtils.post rather than made
     * directly.
     */
    private static void notifyError(final AuNativeAdListener listener, final String error) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdError(error);
            }
        });
    }
}
