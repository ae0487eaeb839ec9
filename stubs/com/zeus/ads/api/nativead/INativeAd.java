// Stand-in for the Zeus host (not rebuilt here): a native ad, shown in the host's container.
package com.zeus.ads.api.nativead;

import android.view.ViewGroup;

public interface INativeAd {
    void setAdListener(INativeAdListener listener);

    void show(ViewGroup container, String scene);

    void destroy();
}
