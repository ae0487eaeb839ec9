// Stand-in for the Kuaishou ad SDK, not rebuilt here: its entry; the recommend switches are stored as given.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static boolean sPersonalRecommend;
    private static boolean sProgrammaticRecommend;

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enabled) {
        sPersonalRecommend = enabled;
    }

    public static boolean isPersonalRecommend() {
        return sPersonalRecommend;
    }

    public static void setProgrammaticRecommend(boolean enabled) {
        sProgrammaticRecommend = enabled;
    }

    public static boolean isProgrammaticRecommend() {
        return sProgrammaticRecommend;
    }
}
