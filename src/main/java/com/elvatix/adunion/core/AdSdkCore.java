/*
 * Keeps the application context once an app id's position config loads. init asks
 * AdPositionRepository.load; on true it replaces the static instance with one holding
 * context.getApplicationContext() and calls onSucceed. On false it leaves any earlier instance in
 * place and calls onFailed with the app id. The listener is called without a null check, so it
 * must be non-null.
 */
package com.elvatix.adunion.core;

import android.content.Context;

import com.elvatix.adunion.core.config.AdPositionRepository;
import com.elvatix.adunion.listener.OnAuInitListener;

/**
 * Holds the initialized SDK: null until an init has loaded its app id's ad position config.
 */
public class AdSdkCore {
    private static volatile AdSdkCore sInstance;
    private final Context context;

    private AdSdkCore(Context context) {
        this.context = context;
    }

    public static void init(Context context, String appId, OnAuInitListener listener) {
        if (AdPositionRepository.load(appId)) {
            sInstance = new AdSdkCore(context.getApplicationContext());
            listener.onSucceed();
        } else {
            listener.onFailed("No ad position config for the app id: " + appId);
        }
    }

    public static AdSdkCore getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.context;
    }
}
