package app.ads;

import android.app.Application;

/**
 * Forwards the SDK's init status to AdsInitializer, so ad setup starts only after the SDK reports
 * ready.
 */
public final class InitCallback implements e.f.b.c.a.v.b {
    public final AdsInitializer manager;
    public final Application application;

    public InitCallback(AdsInitializer manager,  Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public final void a(e.f.b.c.a.v.a status) {
        manager.onSdkReady(application , status);
    }
}
