// Stand-in for the GDT ad SDK's video options (com.qq.e.ads.cfg.VideoOption and its Builder); the stand-in's
// ads have no video, so the options are accepted and not used.
package com.qq.e.ads.cfg;

public final class VideoOption {
    private VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
