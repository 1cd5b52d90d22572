/*
 * Hosts a WallpaperListFragment built with newInstance(0, 0, true) under a top bar whose back icon
 * finishes the page, with a transparent status bar over a spacer view. initView reuses the
 * fragment the manager restored under the "favorite_list_fragment" tag, or else creates one and
 * places it in the frame container.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;

import app.platform.services.api.internal.helpers.ViewHelper;

public class FavoriteActivity extends BaseActivity {

    public WallpaperListFragment listFragment;


    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        return ActivityFavoriteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        ViewHelper.setStatusBarLightMode(this, false);
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT);
        ViewHelper.fitStatusBar(
                ((ActivityFavoriteBinding) binding).fakeStatusBar
        );

        ((ActivityFavoriteBinding) binding).topBar.leftIcon.setImageResource(R.drawable.icon_detail_top_back);
        ((ActivityFavoriteBinding) binding).topBar.leftIcon.setOnClickListener(v -> finish());
        ((ActivityFavoriteBinding) binding).topBar.titleText.setTextColor(Color.WHITE);
        ((ActivityFavoriteBinding) binding).topBar.titleText.setText(R.string.my_favorites);


        // After a configuration change the fragment manager restores the fragment by its tag, so
        // reusing it avoids stacking a second list over the first.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("favorite_list_fragment");
        if (fragment instanceof WallpaperListFragment) {
            listFragment = (WallpaperListFragment) fragment;
        } else {
            // commitAllowingStateLoss lets the commit run even after state was saved; in that case
            // the transaction is not part of the saved state.
            listFragment = WallpaperListFragment.newInstance(0, 0, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, listFragment, "favorite_list_fragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageName() {
        // Fixed names that this page reports to BaseActivity for the page and for its back event.
        return "AppOpen_favorite";
    }

    @Override
    public String getBackEventName() {
        return "back_favorite";
    }
}
