/*
 * Base for managers that place ads in a list: subclasses supply loadAd, and the base keeps the ads
 * keyed by list index in adItems and decides when loading starts. Loading only covers indexes from
 * firstIndex to lastIndex inclusive, which callers set, and starts only when the manager turns
 * active. Once released is true, setActive does nothing.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

public abstract class AdSlotManager<T extends AdLoadable> {
    public Context context;
    public final SparseArray<T> adItems;
    public final HashMap<T, View> adViews;

    public boolean active;
    public boolean released;
    public int firstIndex;
    public int lastIndex;

    public AdSlotListener listener;

    public AdSlotManager(Context context) {
        this.context = context;
        this.adItems = new SparseArray<>();
        this.adViews = new HashMap<>();
    }

    public void setActive(boolean active) {
        if (released) return;
        // Loading runs only on the switch from inactive to active, so repeated true calls skip the
        // scan.
        if (active && !this.active) {
            this.active = active;
            for (int index = 0; index < adItems.size(); index++) {
                int adIndex = adItems.keyAt(index);
                if (adIndex >= firstIndex && adIndex <= lastIndex) {
                    T ad = adItems.get(adIndex);
                    // Ads that are already loaded or loading are skipped, so turning active again
                    // never sends a second request for the same index.
                    if (!ad.isLoaded() && !ad.isLoading()) {
                        loadAd(adIndex);
                    }
                }
            }
        } else {
            this.active = active;
        }
    }

    public abstract View loadAd(int index);

    public interface AdSlotListener {
        void notifyDataSetChanged(int position);
    }
}
