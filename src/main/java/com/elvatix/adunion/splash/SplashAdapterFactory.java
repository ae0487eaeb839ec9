/*
 * Maps an AdPosition's platformName to a new splash adapter: gdt gives TencentSplashAd, kuaishou
 * gives KuaishouSplashAd, mintegral gives MintegralSplashAd and toutiao gives PangleSplashAd. Each
 * call builds a fresh adapter, and the factory holds no state. Any other name returns null, and a
 * null platformName throws NullPointerException from the string switch.
 */
package com.elvatix.adunion.splash;

import com.elvatix.adunion.ads.splash.adapter.SplashAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.splash.platform.KuaishouSplashAd;
import com.elvatix.adunion.splash.platform.MintegralSplashAd;
import com.elvatix.adunion.splash.platform.PangleSplashAd;
import com.elvatix.adunion.splash.platform.TencentSplashAd;

/**
 * Creates the splash adapter of a position's platform.
 */
public class SplashAdapterFactory {
    private static final SplashAdapterFactory INSTANCE = new SplashAdapterFactory();

    public static SplashAdapterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return null for a platform without splash ads
     */
    public SplashAdapter create(AdPosition position) {
        switch (position.platformName) {
            case AdPosition.GDT:
                return new TencentSplashAd();
            case AdPosition.KUAISHOU:
                return new KuaishouSplashAd();
            case AdPosition.MINTEGRAL:
                return new MintegralSplashAd();
            case AdPosition.TOUTIAO:
                return new PangleSplashAd();
            default:
                return null;
        }
    }
}
