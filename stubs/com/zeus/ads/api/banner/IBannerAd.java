// Stand-in for the Zeus host (not rebuilt here): a banner ad handed out by an ad plugin.
package com.zeus.ads.api.banner;

public interface IBannerAd {
}
