// Stand-in for the Kuaishou ad SDK's full-screen video options (com.kwad.sdk.api.KsVideoPlayConfig and its
// Builder).
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
