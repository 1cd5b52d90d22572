// Stand-in for ExoPlayer 2.16's MediaItem (obfuscated as e.f.b.b.v1) and the configurations it is built from.
package e.f.b.b;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public final class v1 {

    /** ClippingConfiguration: the whole file. */
    public static class d_2 {
        public final long startPositionMs = 0;
        public final long endPositionMs = Long.MIN_VALUE;

        public static class a {
            public d_2 a() {
                return new d_2();
            }
        }
    }

    /** DrmConfiguration */
    public static class f_2 {
        public final UUID scheme;
        public final Uri licenseUri;

        public f_2(a builder, Object unused) {
            this.scheme = builder.a;
            this.licenseUri = builder.b;
        }

        public static class a {
            public UUID a;
            public Uri b;

            public a(Object unused) {
            }
        }
    }

    /** LiveConfiguration: unset values. */
    public static class g_2 {
        public final long targetOffsetMs = -9223372036854775807L;

        public static class a {
            public g_2 a() {
                return new g_2();
            }
        }
    }

    /** LocalConfiguration: where the media is. */
    public static class i_2 {
        public final Uri a;
        public final String mimeType;
        public final f_2 drm;
        public final List<?> streamKeys;
        public final String customCacheKey;
        public final ImmutableList<?> subtitles;
        public final Object tag;

        public i_2(Uri uri, String mimeType, f_2 drm, Object ads, List<?> streamKeys, String customCacheKey,
                   ImmutableList<?> subtitles, Object tag, Object unused) {
            this.a = uri;
            this.mimeType = mimeType;
            this.drm = drm;
            this.streamKeys = streamKeys;
            this.customCacheKey = customCacheKey;
            this.subtitles = subtitles;
            this.tag = tag;
        }
    }

    public final String mediaId;
    public final d_2 clipping;
    public final i_2 b;
    public final g_2 live;
    public final w1 metadata;

    public v1(String mediaId, d_2 clipping, i_2 localConfiguration, g_2 live, w1 metadata, Object unused) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.b = localConfiguration;
        this.live = live;
        this.metadata = metadata;
    }
}
