/*
 * Tests the GiftRepository singleton. They cover loading gifts from the server with a day-long
 * cache, reporting null when a load after a day fails, the four-hour interval between receives,
 * and progress restored after a restart. GiftTestSupport resets state before each test and
 * restores it after. The clock is GiftTestSupport.now, which tests move forward in HOUR steps. As
 * these asserts show, getNextAvailableTime returns -2 before loading, 0 when a gift can be
 * received now, the time of the next one while waiting, and -1 after the third receive of a day.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift;

import static com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftTestSupport.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.glitter.wallpaper.common.core.network.ApiHosts;

@RunWith(RobolectricTestRunner.class)
public class GiftRepositoryTest {
    private final GiftRepository repo = GiftRepository.INSTANCE;

    @Before
    public void setUp() throws Exception {
        GiftTestSupport.reset();
    }

    @After
    public void tearDown() {
        GiftTestSupport.restore();
    }

    private void load() throws InterruptedException {
        repo.loadGifts();
        GiftTestSupport.idleUntil(() -> GiftRepository.giftList.getValue() != null);
    }

    private static String current() {
        return GiftRepository.currentMaterial.getValue().getUniqid();
    }

    /** Receives the gift the clock allows now. */
    private void receive() {
        assertTrue(repo.showNextGift());
    }

    @Test
    public void loadsGiftsFromTheServerAndKeepsThemADay() throws Exception {
        assertEquals(-2, repo.getNextAvailableTime());
        load();
        assertEquals("g-001", current());
        // After loading, g-001 is the current gift and giftList stays empty until something is
        // received.
        assertEquals(0, GiftRepository.giftList.getValue().size());
        assertEquals(0, repo.getNextAvailableTime());

        // Within a day the list comes from the cache file, at once, with the server gone.
        System.setProperty(ApiHosts.GIFT_PROPERTY, "http://127.0.0.1:1");
        // Cleared so the next assert shows loadGifts set it again.
        GiftRepository.currentMaterial.setValue(null);
        // 23 hours is still within the day, so loadGifts answers from the cache without waiting.
        GiftTestSupport.now += 23 * HOUR;
        repo.loadGifts();
        assertEquals("g-001", current());
    }

    @Test
    public void failedLoadAfterADayIsReported() throws Exception {
        load();
        System.setProperty(ApiHosts.GIFT_PROPERTY, "http://127.0.0.1:1");
        // 25 hours is past the day, so the cache no longer serves and the failing server is used.
        GiftTestSupport.now += 25 * HOUR;
        List<List<WallPaperMaterial>> seen = new ArrayList<>();
        Observer<List<WallPaperMaterial>> observer = seen::add;
        GiftRepository.giftList.observeForever(observer);
        // observeForever has already delivered the current value, so only emissions after this
        // count are new.
        int before = seen.size();
        repo.loadGifts();
        GiftTestSupport.idleUntil(() -> seen.size() > before);
        GiftRepository.giftList.removeObserver(observer);
        assertEquals(before + 1, seen.size());
        assertNull(seen.get(before));
    }

    @Test
    public void receivingRecordsTheGiftAndStartsTheInterval() throws Exception {
        load();
        long receivedAt = GiftTestSupport.now;
        receive();
        assertEquals("g-002", current());
        assertEquals("g-001", GiftRepository.giftList.getValue().get(0).getUniqid());
        // One receive moves the current gift to g-002, records g-001 in giftList, and sets the
        // next time to 4 hours after receiving.
        assertEquals(receivedAt + 4 * HOUR, repo.getNextAvailableTime());

        GiftTestSupport.now = receivedAt + 4 * HOUR + 1;
        // One millisecond past the interval, a gift is available again.
        assertEquals(0, repo.getNextAvailableTime());
    }

    @Test
    public void restartKeepsTodaysCountAndLastReceiveTime() throws Exception {
        load();
        receive();
        GiftTestSupport.now += 4 * HOUR + 1;
        long lastReceive = GiftTestSupport.now;
        receive();

        // A restart: the progress is read back from what was stored.
        GiftRepository.loaded = false;
        GiftTestSupport.now += HOUR;
        load();
        // Two receives before the restart leave g-003 current, and the interval runs from the last
        // receive.
        assertEquals("g-003", current());
        assertEquals(lastReceive + 4 * HOUR, repo.getNextAvailableTime());

        GiftTestSupport.now = lastReceive + 4 * HOUR + 1;
        receive();
        // The third receive of the day leaves nothing more to receive, so the result is -1.
        assertEquals(-1, repo.getNextAvailableTime());
    }
}
