/*
 * Feeds the home pager its pages. Positions 0 to 2 are WallpaperListFragment pages built with
 * first arguments 1, 2 and 3, and position 3 is a GiftHomeFragment. showGiftTab decides whether
 * that last page is counted. setPrimaryItem keeps whichever page the pager reports as current in
 * primaryItem.
 */
package com.live.wallpaper.glitter.wallpaper.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public Object primaryItem;
    public boolean showGiftTab = true;

    public HomePagerAdapter(FragmentManager fm) {
        // With this behavior only the fragment on the current page reaches the resumed state; the
        // neighbouring pages the pager keeps alive stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // With showGiftTab false the count is 3, so the pager never asks for position 3 and the
        // gift fragment is never built. A change to the flag takes effect only when the pager next
        // reads the count.
        return showGiftTab ? 4 : 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 3) {
            return GiftHomeFragment.newInstance();
        } else if (position == 2) {
            return WallpaperListFragment.newInstance(3, 0, false);
        } else if (position == 1) {
            return WallpaperListFragment.newInstance(2, 0, false);
        } else {
            // Position 0, and any position outside 1 to 3, falls through to the list fragment
            // built with 1.
            return WallpaperListFragment.newInstance(1, 0, false);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // For this adapter the object is the fragment that instantiateItem returned for the
        // current page.
        primaryItem = object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String tab;
        switch (position) {
            case 0:
                tab = "4K";
                break;
            case 1:
                tab = "4D";
                break;
            case 2:
                tab = "Live";
                break;
            case 3:
                tab = "Gift";
                break;
            default:
                // Positions outside 0 to 3 get an empty title rather than null.
                tab = "";
        }
        return tab;
    }
}
