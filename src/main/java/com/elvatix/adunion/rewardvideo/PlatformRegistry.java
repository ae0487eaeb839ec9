/*
 * Maps an AdPosition's platformName to a new reward video loader: gdt gives GdtRewardVideoLoader,
 * kuaishou gives KsRewardVideoLoader, mintegral gives MBridgeRewardVideoLoader and toutiao gives
 * TouTiaoRewardVideoLoader. Each call returns a new loader, so loaders are not shared between
 * positions. Any other name returns null, and a null platformName throws NullPointerException from
 * the string switch.
 */
package com.elvatix.adunion.rewardvideo;

import com.elvatix.adunion.ads.rewardvideo.api.PlatformAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.rewardvideo.platform.GdtRewardVideoLoader;
import com.elvatix.adunion.rewardvideo.platform.KsRewardVideoLoader;
import com.elvatix.adunion.rewardvideo.platform.MBridgeRewardVideoLoader;
import com.elvatix.adunion.rewardvideo.platform.TouTiaoRewardVideoLoader;

/**
 * Creates the reward video ad of a position's platform.
 */
public class PlatformRegistry {
    private static final PlatformRegistry INSTANCE = new PlatformRegistry();

    public static PlatformRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * @return null for a platform without reward videos
     */
    public PlatformAd getPlatformAd(AdPosition position) {
        switch (position.platformName) {
            case AdPosition.GDT:
                return new GdtRewardVideoLoader();
            case AdPosition.KUAISHOU:
                return new KsRewardVideoLoader();
            case AdPosition.MINTEGRAL:
                return new MBridgeRewardVideoLoader();
            case AdPosition.TOUTIAO:
                return new TouTiaoRewardVideoLoader();
            default:
                return null;
        }
    }
}
