/*
 * Holds the MainActivity passed to its constructor in a final field, as a RewardListener
 * implementation.
 */
package app.callbacks;

import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;

import app.gift.ads.RewardListener;

public class MainActivityCallback implements RewardListener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

}
