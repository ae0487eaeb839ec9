// Stand-in for the Zeus host (not rebuilt here): gives plugins the current activity.
package com.zeus.core.api;

import android.app.Activity;

import com.zeus.core.impl.ActivityLifecycleManager;

public class ZeusPlatform {
    private static final ZeusPlatform INSTANCE = new ZeusPlatform();

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityLifecycleManager.getInstance().getCurrentActivity();
    }
}
