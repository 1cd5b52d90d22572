/*
 * Builds one WallpaperListFragment per pager position, passing 0 as the first argument and the
 * position itself as the second.
 */
package com.live.wallpaper.glitter.wallpaper.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;

public class WallPaperGroupAdapter extends FragmentStatePagerAdapter {

    @Override
    public int getCount() {
        throw null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return WallpaperListFragment.newInstance(0, position, false);
    }

    protected WallPaperGroupAdapter() {
        super(null);
    }
}
