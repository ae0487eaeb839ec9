// Stand-in for the Mintegral ad SDK, not rebuilt here: the ids of an ad unit.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String mUnitId;

    public MBridgeIds(String placementId, String unitId) {
        mUnitId = unitId;
    }

    public String getUnitId() {
        return mUnitId;
    }
}
