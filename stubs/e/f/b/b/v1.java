// Stand-in for ExoPlayer 2.16's MediaItem (obfuscated as e.f.b.b.v1) and the configurations it is built from.
package e.f.b.b;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public final class v1 {

    /** ClippingConfiguration */
    public static class d_2 {
        public static class a {
            public d_2 a() {
                return new d_2();
            }
        }
    }

    /** DrmConfiguration */
    public static class f_2 {
        public f_2(a builder, Object unused) {
        }

        public static class a {
            public UUID a;
            public Uri b;

            public a(Object unused) {
            }
        }
    }

    /** LiveConfiguration */
    public static class g_2 {
        public static class a {
            public g_2 a() {
                return new g_2();
            }
        }
    }

    /** LocalConfiguration: where the media is. */
    public static class i_2 {
        public final Uri a;

        public i_2(Uri uri, String mimeType, f_2 drm, Object ads, List<?> streamKeys, String customCacheKey,
                   ImmutableList<?> subtitles, Object tag, Object unused) {
            this.a = uri;
        }
    }

    public final i_2 b;

    public v1(String mediaId, d_2 clipping, i_2 localConfiguration, g_2 live, w1 metadata, Object unused) {
        this.b = localConfiguration;
    }
}
