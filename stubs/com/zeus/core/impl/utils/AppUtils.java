// Stand-in for the Zeus host (not rebuilt here): exits the app by finishing its current activity.
package com.zeus.core.impl.utils;

import android.app.Activity;

import com.zeus.core.api.ZeusPlatform;

public class AppUtils {
    public static void exitApp() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
