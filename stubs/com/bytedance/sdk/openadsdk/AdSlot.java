// Stand-in for the Pangle (TouTiao) ad SDK, not rebuilt here: an ad request; only its code id counts here.
package com.bytedance.sdk.openadsdk;

/**
 * Only the code id is kept; the other builder setters drop their values, and each build makes a
 * new slot.
 */
public class AdSlot {
    private final String mCodeId;

    private AdSlot(String codeId) {
        mCodeId = codeId;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private String mCodeId;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mCodeId);
        }
    }
}
