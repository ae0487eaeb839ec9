package com.elvatix.adunion.ads.splash.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

/**
 * A splash ad of one ad platform, shown in the container.
 */
public interface SplashAdapter {

    void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener);
}
