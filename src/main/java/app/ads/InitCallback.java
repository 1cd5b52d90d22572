/*
 * Adapts the mobile ads completion listener to AdsInitializer. When initialization completes, it
 * passes the status, together with the Application captured at registration, to onSdkReady.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCallback implements OnInitializationCompleteListener {
    public final AdsInitializer manager;
    public final Application application;

    public InitCallback(AdsInitializer manager,  Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        manager.onSdkReady(application , status);
    }
}
