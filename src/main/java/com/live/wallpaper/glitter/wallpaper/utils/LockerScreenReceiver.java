/*
 * A process-wide singleton holding two BroadcastReceiver inner classes and two listener lists;
 * broadcasts reaching either receiver are fanned out to every listener in the matching list at
 * that moment. The screen receiver maps the screen-on and screen-off actions to the two
 * ScreenStateListener callbacks, and the home-key receiver forwards only the reasons it accepts.
 * Being inner classes, the receivers read the lists of the instance that created them.
 */
package com.live.wallpaper.glitter.wallpaper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screen on/off and home-key receivers the application registers, and hands their
 * broadcasts on to the listeners.
 */
public class LockerScreenReceiver {

    public static LockerScreenReceiver instance;

    public ScreenReceiver screenReceiver;
    public HomeKeyEventBroadcastReceiver homeKeyReceiver;
    /**
     * Plain ArrayLists: listeners are called in insertion order, and one added twice is called
     * twice.
     */
    public List<ScreenStateListener> listeners = new ArrayList<>();
    public List<HomeKeyListener> homeKeyListeners = new ArrayList<>();

    /**
     * Creates the single instance lazily; synchronized so two threads calling at once cannot each
     * create one.
     */
    public static synchronized LockerScreenReceiver getInstance() {
        if (instance == null) {
            instance = new LockerScreenReceiver();
        }
        return instance;
    }

    public interface ScreenStateListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);
    }

    public interface HomeKeyListener {
        /**
         * reason is "homekey" or "recentapps".
         */
        void onHomeKey(Context context, String reason);
    }

    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Iterates over a copy so a listener can add or remove itself during its callback
            // without a ConcurrentModificationException; actions other than screen on and off call
            // nothing.
            for (ScreenStateListener listener : new ArrayList<>(listeners)) {
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn(context);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff(context);
                }
            }
        }
    }

    public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // reason is null when the extra is absent; the equals calls on the literals accept
            // null, so such a broadcast is simply dropped.
            String reason = intent.getStringExtra("reason");
            if (!("homekey".equals(reason) || "recentapps".equals(reason))) {
                return;
            }
            // Again iterates over a copy, so the list can change during the callbacks.
            for (HomeKeyListener listener : new ArrayList<>(homeKeyListeners)) {
                listener.onHomeKey(context, reason);
            }
        }
    }
}
