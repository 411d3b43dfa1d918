// Stand-in for the CSJ ad SDK's ad request (com.bytedance.sdk.openadsdk.AdSlot and its Builder).
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final int adCount;
    private final float expressViewWidth;
    private final float expressViewHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** dp; 0 or less: as wide as the container. */
    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    /** dp; 0: the ad's own height. */
    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public static final class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** The image size of a splash; the stand-in's splash fills its container. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * The load type and the deep-link flag are dropped here, while the real Builder keeps both
         * on the slot.
         */
        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
