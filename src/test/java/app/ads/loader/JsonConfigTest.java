/*
 * Checks how JsonConfig reads remote config values cached through AdTestBase.config: rollout
 * percentages, plain-digit integers and the y/n switches in mw_adst_js.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdTestBase;

@RunWith(RobolectricTestRunner.class)
public class JsonConfigTest extends AdTestBase {

    @Test
    public void rolloutIsAPercentage() {
        config("mw_as_js", "{\"none\":\"0\",\"all\":\"100\",\"text\":\"yes\"}");
        // The rollout draw is random, so 0 and 100 are each tried 50 times: 0 must never pass and
        // 100 must always pass.
        for (int i = 0; i < 50; i++) {
            assertFalse(JsonConfig.isInRollout("mw_as_js", "none"));
            assertTrue(JsonConfig.isInRollout("mw_as_js", "all"));
        }
        assertFalse(JsonConfig.isInRollout("mw_as_js", "text"));
        assertFalse(JsonConfig.isInRollout("mw_as_js", "missing"));
    }

    @Test
    public void onlyPlainDigitsCountAsNumbersAndOnlyNDisables() {
        config("mw_as_js", "{\"n\":\"12\",\"neg\":\"-3\"}");
        assertEquals(12, JsonConfig.getIntConfig("mw_as_js", "n"));
        // The minus sign keeps "-3" from being plain digits, so it reads as 0.
        assertEquals(0, JsonConfig.getIntConfig("mw_as_js", "neg"));
        config("mw_adst_js", "{\"native_first\":\"n\",\"inter_first\":\"y\"}");
        // Only the value "n" disables; "y" or a missing key leaves the feature enabled.
        assertTrue(JsonConfig.isDisabledFor("native_first"));
        assertFalse(JsonConfig.isDisabledFor("inter_first"));
        assertFalse(JsonConfig.isDisabledFor("missing"));
    }
}
