// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.MediaView: holds the media content it is given
// (the plain ads here have no image or video to draw).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.f.b.c.h.a.bt;

public class MediaView extends FrameLayout {
    public bt mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(bt mediaContent) {
        this.mediaContent = mediaContent;
    }
}
