/*
 * Supplies native ad views for list positions: loadAd either starts a request for a position's
 * NativeAdItem and returns null, or returns a cached or newly inflated TemplateView once that item
 * is loaded. When an ad arrives, onNativeAdLoaded stores it, marks the item loaded and asks the
 * inherited listener to refresh that position, so a later loadAd returns the view. Items live in
 * the inherited adItems keyed by position, and views in adViews keyed by item; failures and clicks
 * reset an item so a later loadAd requests again.
 */
package app.ads.loader;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.wallpaper.glitter.wallpaper.libads.NativeMaskView;
import com.live.wallpaper.glitter.wallpaper.libads.R;
import com.live.wallpaper.glitter.wallpaper.libads.admob.TemplateView;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.d80;
import e.f.b.c.h.a.et;
import e.f.b.c.h.a.fq;
import e.f.b.c.h.a.ft;
import e.f.b.c.h.a.hp;
import e.f.b.c.h.a.hq;
import e.f.b.c.h.a.ss;
import e.f.b.c.h.a.ts;
import e.f.b.c.h.a.y40;
import e.f.b.c.h.a.yq;
import e.f.b.c.h.a.zo;
import e.f.b.c.h.a.zp;

import app.ads.AdSlotManager;
import app.ads.AdUnitIds;


public class NativeAdAdapter extends AdSlotManager<NativeAdItem>  {
    /**
     * Shared by every instance and read when each request starts, so a new value affects only
     * later requests.
     */
    public static String  adUnitId= AdUnitIds.nativeAllId ;

    public NativeAdAdapter(Context context) {
        super(context);
    }



    /**
     * Any ad already on the item is destroyed first so it is not leaked when replaced;
     * setLoaded(true) also clears the loading flag.
     */
    public void onNativeAdLoaded(final NativeAdItem adItem, final int
            position,
                                 NativeAd nativeAd) {

        NativeAd oldNativeAd=adItem.nativeAd;
        if(oldNativeAd!=null)
        {
            oldNativeAd.destroy();
        }

        if (released) {
            // release an ad that arrives after the adapter was destroyed
            nativeAd.destroy();
        } else {

            adItem.nativeAd = nativeAd;
            adItem.setLoaded(true);

            if (listener != null) {
                listener.notifyDataSetChanged(position);
            }
        }
    }


    /**
     * Only a loaded item yields a view. For example, a first call on position 3 creates its item,
     * starts a request and returns null; after onNativeAdLoaded, a later call returns the inflated
     * view.
     */
    @Override
    public View loadAd(int position) {

        NativeAdItem  adData= adItems.get(position);
        // Items are created lazily, on the first call for a position.
        if (adData==null) {
            adData=new NativeAdItem(null, null);
            adItems.append(position,adData);
        }

        // Requests only when active and the item is neither loading nor loaded, so repeated calls
        // during a pending load send one request.
        if(active && !adData.isLoading() && ! adData.isLoadedFlag()) {
            adData.setLoading(true);
            final NativeAdItem adItem = adData;
            Context context = this.context.getApplicationContext();


            final int adPos=position;


            String adUnitId=NativeAdAdapter.adUnitId;
            Preconditions.checkNotNull(context, "context cannot be null");
            fq clientApi = hq.f.b;
            y40 adapterCreator = new y40();
            yq loaderBuilder = new zp(clientApi, context, adUnitId, adapterCreator).d(context, false);


            NativeAd.OnNativeAdLoadedListener unifiedNativeAdLoadedListener =
                    loadedAd -> onNativeAdLoaded(adItem, adPos, loadedAd);

            // A RemoteException here is only logged, and building continues.
            try {
                loaderBuilder.U1(new d80(unifiedNativeAdLoadedListener));
            } catch (RemoteException e) {
                f1.k("Failed to add google native ad listener", e);
            }


            VideoOptions.Builder builder = new VideoOptions.Builder();

            builder.setStartMuted(true);

            VideoOptions videoOptions = new VideoOptions(builder);
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions options = new NativeAdOptions(optionsBuilder);

            try {
                loaderBuilder.J1(new zzbnw(options));
            } catch (RemoteException e) {
                f1.k("Failed to specify native ad options", e);
            }


            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // On failure the item drops any ad, and setLoaded(false) clears loading, so
                    // the next loadAd for this position requests again.
                    NativeAd    nativeAd=adItem.nativeAd;
                   if(nativeAd!=null)
                   {
                       nativeAd.destroy();
                   }
                    adItem.setLoaded(false);
                    adItem.nativeAd=null;
                }

                @Override public void onAdClicked() {
                    // After a click the item is reset and its cached view detached, so the next
                    // loadAd here starts a fresh request.
                    adItem.setLoaded(false);

                    // Putting null keeps the key, but adViews.get then returns null, so a new view
                    // is inflated later.
                    View oldView = adViews.put(adItem, null);
                    if (oldView != null && oldView.getParent() != null) {
                        ((ViewGroup) oldView.getParent()).removeAllViews();
                    }
                    if(adItem.nativeAd!=null) {
                        adItem.nativeAd.destroy();
                        adItem.nativeAd = null;
                    }

                }


                @Override
                public void onAdLoaded() {

                }
            };
            try {
                loaderBuilder.j4(new zo(adListener));
            } catch (RemoteException e2) {
                f1.k("Failed to set AdListener.", e2);
            }



            AdLoader adLoader;
            // If the builder throws, an AdLoader around a fallback ft is built instead, so
            // adLoader is assigned in both branches.
            try {
                adLoader=new AdLoader(context, loaderBuilder.zze(), hp.a);
            } catch (RemoteException e2) {

                f1.h("Failed to build AdLoader.", e2);

                ft fallback = new ft();
                adLoader=new AdLoader(context,
                        new et(fallback), hp.a);
            }
            ss requestBuilder= new ss();

            // test device
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ts adRequest=new ts(requestBuilder);

            try {
                // The item's flags change only in the callbacks, not on this exception.
                adLoader.c.Q2(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e2) {
                f1.h("Failed to load ad.", e2);
            }

            return null;
        } else if (adData.isLoadedFlag() ) {

            // One inflation per item serves every later call until a click clears it.
            View view = this.adViews.get(adData);
            if (view == null) {
                TemplateView template=    (TemplateView) LayoutInflater.from(this.context).inflate(R.layout
                                .admob_list_native_ad_view,
                        null, false);

                view = template;


                // The remote-config value gets a leading '#', so a stored FF5722 becomes #FF5722.
                template.setActionBackground("#"+ FirebaseRemoteConfig.getInstance().getString("nativebutton_color"));
                template.setNativeAd(adData.nativeAd);

                // The mask covers the whole template; -1 is MATCH_PARENT for width and height.
                template.addView(new NativeMaskView(context),  new FrameLayout.LayoutParams(-1, -1));
                this.adViews.put(adData, view);
            }
            return view;
        }
        return null;


    }

    @Override
    public void setActive(boolean active) {

        super.setActive(active);
    }


}
