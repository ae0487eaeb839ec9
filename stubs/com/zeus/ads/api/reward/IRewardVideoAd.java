// Stand-in for the Zeus host (not rebuilt here): a reward video ad: load, then show once ready.
package com.zeus.ads.api.reward;

import android.app.Activity;

public interface IRewardVideoAd {
    void setAdListener(IRewardVideoAdListener listener);

    void load();

    boolean isReady();

    void show(Activity activity, String scene);

    void destroy();
}
