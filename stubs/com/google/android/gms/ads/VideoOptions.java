// Stand-in for Google Mobile Ads com.google.android.gms.ads.VideoOptions and its Builder (VideoOptions.Builder).
package com.google.android.gms.ads;

public class VideoOptions {
    private final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    /**
     * Lacks the SDK builder's build(); pass the builder to the VideoOptions constructor instead.
     */
    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }
    }
}
