// Stand-in for the Zeus host (not rebuilt here): the ad platforms that plugins serve.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    M4399_AD
}
