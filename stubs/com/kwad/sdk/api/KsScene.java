// Stand-in for the Kuaishou ad SDK, not rebuilt here: an ad request; only its position id counts here.
package com.kwad.sdk.api;

public class KsScene {
    private final long mPosId;

    private KsScene(long posId) {
        mPosId = posId;
    }

    public long getPosId() {
        return mPosId;
    }

    public static class Builder {
        private final long mPosId;

        public Builder(long posId) {
            mPosId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public KsScene build() {
            return new KsScene(mPosId);
        }
    }
}
