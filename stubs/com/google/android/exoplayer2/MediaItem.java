// Stand-in for ExoPlayer 2.16's MediaItem (com.google.android.exoplayer2.MediaItem) and the configurations it is
// built from.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public final class MediaItem {

    public static class ClippingConfiguration {
        public static class Builder {
            public ClippingConfiguration build() {
                return new ClippingConfiguration();
            }
        }
    }

    public static class DrmConfiguration {
        public DrmConfiguration(Builder builder, Object unused) {
        }

        public static class Builder {
            public UUID a;
            public Uri b;

            public Builder(Object unused) {
            }
        }
    }

    public static class LiveConfiguration {
        public static class Builder {
            public LiveConfiguration build() {
                return new LiveConfiguration();
            }
        }
    }

    /** Where the media is. */
    public static class LocalConfiguration {
        public final Uri uri;

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drm, Object ads, List<?> streamKeys,
                                  String customCacheKey, ImmutableList<?> subtitles, Object tag, Object unused) {
            this.uri = uri;
        }
    }

    public final LocalConfiguration localConfiguration;

    /**
     * Keeps only the local configuration; ExoPlayer's MediaItem also keeps the ID, clipping, live
     * settings and metadata passed here.
     */
    public MediaItem(String mediaId, ClippingConfiguration clipping, LocalConfiguration localConfiguration,
                     LiveConfiguration live, MediaMetadata metadata, Object unused) {
        this.localConfiguration = localConfiguration;
    }
}
