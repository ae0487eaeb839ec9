// Stand-in for the Zeus host (not rebuilt here): follows the app's activities through the Application's
// callbacks, keeps the current one and hands each create and destroy on to its listeners.
package com.zeus.core.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    private final List<ActivityLifecycleAdapter> mListeners = new CopyOnWriteArrayList<>();
    private Activity mCurrent;

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    void attach(Application app) {
        mListeners.clear();
        mCurrent = null;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        mListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return mCurrent;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrent = activity;
        for (ActivityLifecycleAdapter listener : mListeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrent = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrent == activity) {
            mCurrent = null;
        }
        for (ActivityLifecycleAdapter listener : mListeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
