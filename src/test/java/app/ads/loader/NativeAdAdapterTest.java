/*
 * Checks that NativeAdAdapter loads a native ad for a list position on demand and, once the ad
 * arrives, hands back one cached ad cell for that position.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.live.wallpaper.glitter.wallpaper.libads.NativeMaskView;
import com.live.wallpaper.glitter.wallpaper.libads.R;
import com.live.wallpaper.glitter.wallpaper.libads.admob.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdTestBase;
import app.ads.AdUnitIds;
import e.f.b.c.h.a.c80;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest extends AdTestBase {

    @Test
    public void listCellFillsWhenItsNativeAdLoads() throws Exception {
        NativeAdAdapter adapter = new NativeAdAdapter(app);
        List<Integer> refreshed = new ArrayList<>();
        adapter.listener = refreshed::add;
        adapter.setActive(true);

        // The first request for position 7 only starts a load and returns no view; the listener
        // gets the position once the load finishes.
        assertNull(adapter.loadAd(7));
        idle();
        assertEquals(List.of(7), refreshed);
        c80 ad = (c80) adapter.adItems.get(7).nativeAd;
        assertEquals(AdUnitIds.nativeAllId, ad.adUnitId);

        View cell = adapter.loadAd(7);
        // The second request gives a TemplateView bound to the loaded ad, with a NativeMaskView
        // laid last, on top. A third request must return that same cell.
        assertTrue(cell instanceof TemplateView);
        assertEquals(ad.a.s(), ((TextView) cell.findViewById(R.id.ad_headline)).getText().toString());
        TemplateView template = (TemplateView) cell;
        assertTrue(template.getChildAt(template.getChildCount() - 1) instanceof NativeMaskView);
        assertSame(cell, adapter.loadAd(7));
    }
}
