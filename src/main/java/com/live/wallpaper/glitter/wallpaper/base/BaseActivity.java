package com.live.wallpaper.glitter.wallpaper.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;

import analytics.events.EventLogger;

/**
 * Base of the app's screens: inflates the binding, runs the set-up hooks in order and tears the
 * screen's listeners down when it finishes.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    /**
     * True between onResume and onPause.
     */
    public boolean isForeground;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    public abstract ViewBinding createViewBinding();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (VB) createViewBinding();
        setContentView(binding.getRoot());
        // Views first, then what needs them (data, trackers) in the second step.
        initView();
        initViews();
        loadData();
        initSensorAndObservers();
        initSensorTracker();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void initSensorAndObservers() {
    }

    public void initSensorTracker() {
    }

    /**
     * Name of the page for app-open ads; null for screens that never show one.
     */
    public String getPageName() {
        return null;
    }

    public String getAppOpenName() {
        return getPageName();
    }

    /**
     * Event logged when the user leaves the page with back; null logs nothing.
     */
    public String getBackEventName() {
        return null;
    }

    public String getBackName() {
        return getBackEventName();
    }

    public Activity getActivity() {
        return this;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The app has just come (back) to the foreground: a named page shows the app-open ad.
        if (WallGlitterApplication.appForeground) {
            WallGlitterApplication.appForeground = false;
            if (getAppOpenName() != null) {
                WallGlitterApplication.showAppOpenAd();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onBackPressed() {
        String backName = getBackName();
        if (backName != null) {
            EventLogger.logEvent(backName);
        }
        super.onBackPressed();
    }

    /**
     * Drops the screen's listeners; subclasses add theirs and call super.
     */
    public void unregisterListener() {
    }

    /**
     * Closes the screen after dropping its listeners.
     */
    public void finishActivity() {
        unregisterListener();
        super.finish();
    }

    @Override
    public void finish() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterListener();
    }
}
