// Stand-in for the Kuaishou ad SDK's feed video options (com.kwad.sdk.api.KsAdVideoPlayConfig and its
// Builder); the stand-in's ads have no video, so the options are accepted and not used.
package com.kwad.sdk.api;

public final class KsAdVideoPlayConfig {
    private KsAdVideoPlayConfig() {
    }

    public static final class Builder {
        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
