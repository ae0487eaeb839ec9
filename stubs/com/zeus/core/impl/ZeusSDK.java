// Stand-in for the Zeus host (not rebuilt here): its core, which the host sets up with the app, its params,
// debug mode and the player's privacy consent.
package com.zeus.core.impl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.utils.ParamsUtils;

import java.util.Map;

public class ZeusSDK {
    private static final ZeusSDK INSTANCE = new ZeusSDK();
    private Application mApp;
    private boolean mDebug;
    private boolean mAgreePrivacyPolicy;

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The host's set-up: consent is not given yet, and activities are tracked from here on.
     */
    public void init(Application app, Map<String, String> params, boolean debug) {
        mApp = app;
        mDebug = debug;
        mAgreePrivacyPolicy = false;
        ParamsUtils.setParams(params);
        ActivityLifecycleManager.getInstance().attach(app);
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        mAgreePrivacyPolicy = agree;
    }

    public boolean isAgreePrivacyPolicy() {
        return mAgreePrivacyPolicy;
    }

    public Context getContext() {
        return mApp;
    }

    public boolean isDebugMode() {
        return mDebug;
    }

    public void runOnMainThread(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
