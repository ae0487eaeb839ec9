package com.elvatix.adunion.ads.base;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;

/**
 * Loads an ad position through its platforms in config order. A subclass counts each platform's
 * failure in retryCount and hands on with loadNextPlatform until maxRetry, one try for each
 * platform, is reached.
 */
public abstract class AdLoaderBase {
    protected final AdPositionMeta meta;
    protected final int maxRetry;
    protected AdPosition position;
    protected int retryCount;
    private int platformIndex;
    private boolean adReady;

    public AdLoaderBase(AdPositionMeta meta) {
        this.meta = meta;
        this.maxRetry = meta == null ? 0 : meta.platforms.size();
    }

    protected abstract void loadPlatformAd(AdPosition position);

    protected void releasePlatform() {
    }

    /**
     * Starts at the first platform; false when the position lists none.
     */
    protected boolean selectPlatform() {
        platformIndex = 0;
        position = maxRetry > 0 ? meta.platforms.get(0) : null;
        return position != null;
    }

    /**
     * Loads the platform after the current one, wrapping round to the first.
     */
    protected void loadNextPlatform() {
        platformIndex = (platformIndex + 1) % maxRetry;
        position = meta.platforms.get(platformIndex);
        loadPlatformAd(position);
    }

    /**
     * A loaded ad is ready from resetState() until stopTimer(), called on its close or a failure.
     */
    protected void resetState() {
        adReady = true;
    }

    protected void stopTimer() {
        adReady = false;
    }

    public boolean isAdReady() {
        return adReady;
    }
}
