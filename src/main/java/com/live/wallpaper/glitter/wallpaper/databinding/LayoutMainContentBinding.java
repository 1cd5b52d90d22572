/*
 * Binds the main content layout, holding references to its banner area, drawer menu icon, fake
 * status bar, tab bar, view pager, phone preview and top bar under a ConstraintLayout root. Both
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * call bind. bind performs ten lookups in a fixed order, and each lookup's assignment also casts
 * the found view to the field's type. The first id that finds no view stops the chain and is
 * reported by resource name in a NullPointerException; a view of the wrong type throws
 * ClassCastException at its assignment instead.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.fire.wallpaper.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final View bannerOverlay;

  @NonNull
  public final ImageView drawerMenu;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final ImageView phonePreview;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView topImage;

  public LayoutMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout bannerLayout,
      @NonNull View bannerOverlay, @NonNull ImageView drawerMenu, @NonNull View fakeStatusBar,
      @NonNull TabLayout mainTab, @NonNull ViewPager mainViewPager,
      @NonNull ImageView phonePreview, @NonNull ConstraintLayout topBar,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bannerOverlay = bannerOverlay;
    this.drawerMenu = drawerMenu;
    this.fakeStatusBar = fakeStatusBar;
    this.mainTab = mainTab;
    this.mainViewPager = mainViewPager;
    this.phonePreview = phonePreview;
    this.topBar = topBar;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return this layout's root, which bind needs; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_overlay;
      View bannerOverlay = rootView.findViewById(id);
      if (bannerOverlay == null) {
        break missingId;
      }

      id = R.id.drawer_menu;
      ImageView drawerMenu = rootView.findViewById(id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The found view is cast to the Material TabLayout at this assignment, so a view of another
      // class with this id fails with ClassCastException.
      id = R.id.main_tab;
      TabLayout mainTab = rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }

      // The cast target is androidx.viewpager.widget.ViewPager, so the layout must declare that
      // class under this id for the assignment to succeed.
      id = R.id.main_viewpager;
      ViewPager mainViewPager = rootView.findViewById(id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.phone_preview;
      ImageView phonePreview = rootView.findViewById(id);
      if (phonePreview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new LayoutMainContentBinding((ConstraintLayout) rootView, bannerContainer,
          bannerLayout, bannerOverlay, drawerMenu, fakeStatusBar, mainTab, mainViewPager,
          phonePreview, topBar, topImage);
    }
    // id holds the lookup that failed, e.g. fake_status_bar if the first four views were found,
    // because each step reassigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
