/*
 * Maps an AdPosition's platformName to a new native ad adapter: gdt gives ExpressAdLoader,
 * kuaishou gives FeedAdLoader, mintegral gives MBridgeAdLoader and toutiao gives TouTiaoAdLoader.
 * Each call returns a fresh adapter, so no two loads share one, and the factory itself is a
 * stateless singleton. A name outside the four returns null, and a null platformName throws
 * NullPointerException from the string switch.
 */
package com.elvatix.adunion.nativead;

import com.elvatix.adunion.ads.nativead.api.NativeAdAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.nativead.platform.ExpressAdLoader;
import com.elvatix.adunion.nativead.platform.FeedAdLoader;
import com.elvatix.adunion.nativead.platform.MBridgeAdLoader;
import com.elvatix.adunion.nativead.platform.TouTiaoAdLoader;

/**
 * Creates the native ad adapter of a position's platform.
 */
public class PlatformAdapterFactory {
    private static final PlatformAdapterFactory INSTANCE = new PlatformAdapterFactory();

    public static PlatformAdapterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return null for a platform without native ads
     */
    public NativeAdAdapter create(AdPosition position) {
        switch (position.platformName) {
            case AdPosition.GDT:
                return new ExpressAdLoader();
            case AdPosition.KUAISHOU:
                return new FeedAdLoader();
            case AdPosition.MINTEGRAL:
                return new MBridgeAdLoader();
            case AdPosition.TOUTIAO:
                return new TouTiaoAdLoader();
            default:
                return null;
        }
    }
}
