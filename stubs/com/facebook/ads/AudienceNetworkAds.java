// Stand-in for Facebook Audience Network com.facebook.ads.AudienceNetworkAds: the SDK start; initialize() reports
// to the InitListener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub always reports success with the fixed message "Initialized" once the main
         * looper runs, whereas the real SDK's start can fail and report a failure result.
         */
        public void initialize() {
            final InitListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                if (l != null) l.onInitialized(new InitResult("Initialized"));
            });
        }
    }
}
