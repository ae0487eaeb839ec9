// Stand-in for the Zeus host (not rebuilt here): an interstitial ad handed out by an ad plugin.
package com.zeus.ads.api.interstitial;

public interface IInterstitialAd {
}
