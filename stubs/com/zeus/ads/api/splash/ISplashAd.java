// Stand-in for the Zeus host (not rebuilt here): a splash ad, shown in the host's container.
package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashAd {
    void setAdListener(ISplashAdListener listener);

    void show(Activity activity, ViewGroup container, int defaultSplashResId, String scene);

    void destroy();
}
