/*
 * Binds the activity_main layout, whose root is a DrawerLayout. bind finds the content and
 * left_drawer child views and wraps each in its own nested binding. Callers then reach those
 * sub-layouts through the content and leftDrawer fields instead of through raw views. A missing
 * child stops binding with a NullPointerException naming its id.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LayoutMainContentBinding content;

  @NonNull
  public final LayoutMainDrawerBinding leftDrawer;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LayoutMainContentBinding content,
      @NonNull LayoutMainDrawerBinding leftDrawer) {
    this.rootView = rootView;
    this.content = content;
    this.leftDrawer = leftDrawer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named fully qualified because the imported R is the material library's class,
    // not the app's.
    View root = inflater.inflate(com.live.wallpaper.fire.wallpaper.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported library R class, while left_drawer below uses the app's R.
      // The content view must therefore carry that library id for the lookup to succeed.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The content binding is built before left_drawer is searched. If left_drawer is then
      // missing, this binding is dropped and the exception names left_drawer.
      LayoutMainContentBinding binding_content = LayoutMainContentBinding.bind(content);

      id = com.live.wallpaper.fire.wallpaper.R.id.left_drawer;
      View leftDrawer = rootView.findViewById(id);
      if (leftDrawer == null) {
        break missingId;
      }
      LayoutMainDrawerBinding binding_leftDrawer = LayoutMainDrawerBinding.bind(leftDrawer);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_content, binding_leftDrawer);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
