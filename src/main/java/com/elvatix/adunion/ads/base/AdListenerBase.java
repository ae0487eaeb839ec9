package com.elvatix.adunion.ads.base;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Base of the listener proxies, which report exposures and clicks of the platform in position.
 */
public abstract class AdListenerBase {
    protected boolean reportEnabled = true;
    protected AdPosition position;

    public AdListenerBase() {
    }

    public AdListenerBase(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setAdPosition(AdPosition position) {
        this.position = position;
    }
}
