// Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api.KsScene and its Builder).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

public final class KsScene {
    private final long posId;
    private final int width;
    private final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        width = builder.width;
        adNum = builder.adNum;
    }

    public long getPosId() {
        return posId;
    }

    /** px; 0: as wide as the container. */
    public int getWidth() {
        return width;
    }

    public int getAdNum() {
        return adNum;
    }

    public static final class Builder {
        private final long posId;
        private int width;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * The extra data is ignored in this stub, unlike the Kuaishou SDK, which sends it with the
         * splash request.
         */
        public Builder setSplashExtraData(SplashAdExtraData data) {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
