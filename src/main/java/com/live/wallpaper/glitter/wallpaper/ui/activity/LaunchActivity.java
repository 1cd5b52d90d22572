package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityLaunchBinding;

import com.flurry.android.FlurryAgent;

public class LaunchActivity extends BaseActivity {
    @NonNull
    @Override
    public ViewBinding createViewBinding() {
        return ActivityLaunchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        // Any exception here is swallowed so the navigation below is always scheduled.
        try {
            new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_API_KEY");
        } catch (Exception e) {
        }

        // The main screen opens 1600 ms later. Finishing removes this screen from the back stack.
        // Posted on this screen's handler, so leaving the splash first (onDestroy) drops it.
        postDelayed(this::navigateToMain, 1600L);
    }

    @Override
    public void initView() {
    }

    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
