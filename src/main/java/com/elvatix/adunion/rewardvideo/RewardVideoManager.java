/*
 * Singleton entry point that keeps one PlatformRewardLoader and one app listener per position id.
 * loadRewardVideo checks SDK initialization and position metadata, then creates or reuses that
 * position's loader and starts it. showRewardVideo and isReady look up the same loader, and
 * release discards it together with its listener.
 */
package com.elvatix.adunion.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.ads.base.AdManagerBase;
import com.elvatix.adunion.core.AdSdkCore;
import com.elvatix.adunion.core.config.AdPositionRepository;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.library.util.Logger;
import com.elvatix.library.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoManager extends AdManagerBase {
    private static final String TAG = RewardVideoManager.class.getSimpleName();

    /**
     * Loaders keyed by position id, reused across loads of the same id until release removes them.
     */
    private Map<String, PlatformRewardLoader> platformLoaders = new ConcurrentHashMap<>();
    /**
     * The latest listener per position id, kept so showRewardVideo can report a failure even when
     * no loader exists.
     */
    private Map<String, OnAuRewardVideoAdListener> listeners = new HashMap<>();

    private RewardVideoManager() {
    }

    /**
     * The listener is stored before any check, so a later showRewardVideo for this id can still
     * notify it.
     */
    public void loadRewardVideo(final Activity activity, final String positionId, final OnAuRewardVideoAdListener listener) {
        listeners.put(positionId, listener);
        if (AdSdkCore.getInstance() == null) {
            notifyFailed(listener, "Mob4399 SDK need initialization first");
            return;
        }

        AdPositionMeta adPositionMeta = AdPositionRepository.getAdPositionMeta("5", positionId);
        Logger.d(TAG, "positionId = " + positionId + ", adPositionMeta = " + adPositionMeta);
        if (adPositionMeta == null) {
            notifyFailed(listener, "Can not load ad,please check the posId is correct");
            return;
        }

        // An existing loader keeps the metadata it was first built with; the metadata fetched
        // above is then used only for the null check.
        PlatformRewardLoader loader = platformLoaders.get(positionId);
        if (loader == null) {
            loader = new PlatformRewardLoader(adPositionMeta);
            platformLoaders.put(positionId, loader);
        }

        if (loader != null) {
            // listeners.get returns the listener stored at the top of this call.
            loader.loadRewardVideo(activity, listeners.get(positionId));
        }
    }

    public void showRewardVideo(final Activity activity, final String positionId) {
        PlatformRewardLoader loader = platformLoaders.get(positionId);
        if (loader != null) {
            loader.showRewardVideo(activity);
        } else {
            OnAuRewardVideoAdListener listener = listeners.get(positionId);
            if (listener != null) {
                listener.onVideoAdFailed("AD not ready now!");
            }
        }
    }

    public boolean isReady(String positionId) {
        PlatformRewardLoader loader = platformLoaders.get(positionId);
        // With no loader for the id the answer is false; otherwise readiness comes from the
        // loader's base class.
        return loader != null ? loader.isAdReady() : false;
    }

    /**
     * A null id is ignored; otherwise the loader is released before it is removed, and the stored
     * listener is dropped.
     */
    public void release(String positionId) {
        if (positionId != null) {
            if (platformLoaders != null && platformLoaders.get(positionId) != null) {
                platformLoaders.get(positionId).releasePlatform();
                platformLoaders.remove(positionId);
            }
            if (listeners != null) {
                listeners.remove(positionId);
            }
        }
    }

    public static RewardVideoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The failure is posted through ThreadUtils instead of being called directly, so the listener
     * is not invoked from inside loadRewardVideo.
     */
    private static void notifyFailed(final OnAuRewardVideoAdListener listener, final String errorMsg) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdFailed(errorMsg);
            }
        });
    }

    /**
     * The holder class is only initialized on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static final RewardVideoManager INSTANCE = new RewardVideoManager();
    }
}
