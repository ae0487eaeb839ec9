// Stand-in for the Zeus host (not rebuilt here): a full-screen video ad handed out by an ad plugin.
package com.zeus.ads.api.fullscreenvideo;

public interface IFullScreenVideoAd {
}
