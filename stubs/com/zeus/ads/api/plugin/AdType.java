// Stand-in for the Zeus host (not rebuilt here): the ad types that plugins serve.
package com.zeus.ads.api.plugin;

public enum AdType {
    SPLASH, BANNER, INTERSTITIAL, NATIVE, VIDEO, FULLSCREEN_VIDEO
}
