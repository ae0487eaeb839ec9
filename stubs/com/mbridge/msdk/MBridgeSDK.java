// Stand-in for the Mintegral ad SDK, not rebuilt here: its entry; the do-not-track status is stored as given.
package com.mbridge.msdk;

public class MBridgeSDK {
    private boolean mDoNotTrack;

    public void setDoNotTrackStatus(boolean doNotTrack) {
        mDoNotTrack = doNotTrack;
    }

    public boolean getDoNotTrackStatus() {
        return mDoNotTrack;
    }
}
