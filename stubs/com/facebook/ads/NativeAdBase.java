// Stand-in for Facebook Audience Network com.facebook.ads.NativeAdBase and its NativeComponentTag.
package com.facebook.ads;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class NativeAdBase {

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        static final Map<View, NativeComponentTag> TAGS = new WeakHashMap<>();

        /** Marks which part of the ad a view shows. */
        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) TAGS.put(view, tag);
        }
    }
}
