// Stand-in for ExoPlayer 2.16's MediaMetadata (com.google.android.exoplayer2.MediaMetadata): only EMPTY is used.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
