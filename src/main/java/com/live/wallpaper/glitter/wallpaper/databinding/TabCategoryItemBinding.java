/*
 * Binds the tab_category_item layout, whose root is itself a single TextView, so rootView and
 * label always refer to the same object. Both inflate overloads inflate without attaching, add the
 * view to parent only when asked, and pass the root to bind, which casts it.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class TabCategoryItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView label;

    public TabCategoryItemBinding(@NonNull TextView rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TabCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps attachment explicit; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.tab_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static TabCategoryItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The root view is the label, so a root that is not a TextView fails here with
            // ClassCastException.
            TextView label = (TextView) rootView;
            return new TabCategoryItemBinding((TextView) rootView, label);
        }
    }
}
