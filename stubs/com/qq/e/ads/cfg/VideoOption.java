package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): 
 * the video options of a feed request.
 */
public class VideoOption {
    public static class Builder {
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
