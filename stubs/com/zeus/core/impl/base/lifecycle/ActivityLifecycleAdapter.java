// Stand-in for the Zeus host (not rebuilt here): a plugin's activity lifecycle listener.
package com.zeus.core.impl.base.lifecycle;

import android.app.Activity;

public class ActivityLifecycleAdapter {
    public void onCreate(Activity activity) {
    }

    public void onDestroy() {
    }
}
