/*
 * Checks the ad layer's small rules directly, without a game screen: slot config parsing and
 * rotation, fallback to saved and asset configs, channel order from the prefs, loop delays, slot
 * and activity gates, per-key request throttling, and the result codes that config handlers
 * report. Most tests write to shared singletons such as AdManager.holder.config and AdPrefs, and
 * then read back what those singletons derive.
 */
package com.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ads.bridge.AdBridge;
import com.ads.bridge.AdPrefs;
import com.ads.bridge.AdShowManager;
import com.ads.bridge.RequestThrottle;
import com.ads.bridge.LocalConfigFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the ad jobs rest on: slot config parse and fallback, channel order, gates and throttles. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Test
    public void slotConfigIsOrderedByWeightAndTakenInTurn() {
        // The argument 2 comes back as the type of item "c", which has no fields after its id.
        // "bad:x" is dropped, which leaves three items. nextItem then gives b, a, c, and after the
        // last item it wraps round to b again.
        AdConfigSource source = new AdConfigSource(2);
        source.setConfig("a:3:10, b:1:50, bad:x, c", "key");
        assertEquals(3, source.items.size());
        assertEquals("b", source.nextItem().id);
        assertEquals("a", source.nextItem().id);
        AdConfigSource.AdConfigItem last = source.nextItem();
        assertEquals("c", last.id);
        assertEquals(2, last.type);
        assertEquals("b", source.nextItem().id);
    }

    @Test
    public void emptyAnswersFallBackToTheLastConfigThenTheAsset() {
        // Loads the asset config so the store has something to fall back to before anything is
        // saved.
        LocalConfigFile.getInstance().load(RuntimeEnvironment.getApplication());
        AdManager.ConfigStore store = new AdManager.ConfigStore();
        // With nothing saved, the store answers with the asset's entry; after saveConfig, the
        // saved string wins.
        assertEquals("{\"\": 1}", store.getConfig("slot"));
        store.saveConfig("slot", "x:2");
        assertEquals("x:2", store.getConfig("slot"));

        AdController host = new AdController();
        // When resolveConfig gets an empty answer and no earlier answer exists, it returns an
        // empty result. Once "y:3" has come through, a later empty answer returns "y:3" instead.
        assertEquals("", AdController.resolveConfig(host, "slot", ""));
        AdController.resolveConfig(host, "slot", "y:3");
        assertEquals("y:3", AdController.resolveConfig(host, "slot", ""));
    }

    @Test
    public void channelOrderComesFromTheConfigElseTheFallback() {
        AdPrefs prefs = AdPrefs.getInstance();
        // A JSON list under the channel key gives the reward channels in that order. The bare
        // value "1" is not a list, so loadChannels uses AdBridge's fallback channels.
        prefs.putString("{\"\": [\"first\", \"second\"]}");
        prefs.loadChannels(AdPrefs.rewardKey);
        assertEquals(Arrays.asList("first", "second"), prefs.rewardChannels);
        prefs.putString("1");
        prefs.loadChannels(AdPrefs.rewardKey);
        assertEquals(AdBridge.getFallbackChannels(), prefs.rewardChannels);
    }

    @Test
    public void loopsAndSlotsFollowTheConfig() {
        AdManager config = AdManager.holder.config;
        // floatFreq 0 turns the float icon loop off, which shows as a delay of -1. The
        // interstitial delay equals insertShowIntervalMs. The reward video delay is checked only
        // as a range, from 2000 to 2999 ms.
        config.floatFreq = 0;
        config.insertShowIntervalMs = 1500;
        config.refreshFreq = 2;
        assertEquals(-1, AdBridge.nextFloatIconDelay());
        assertEquals(1500, AdBridge.nextInterstitialDelay());
        int reward = AdBridge.nextRewardVideoDelay();
        assertTrue(reward >= 2000 && reward < 3000);

        // Both fields are bit masks indexed by slot number: bit 9 in typeFlags allows slot 9, and
        // bit 2 in blockedSlots forbids slot 2.
        config.typeFlags = 1 << 9;
        config.blockedSlots = 1 << 2;
        assertTrue(AdBridge.isSlotAllowed(9));
        assertFalse(AdBridge.isSlotAllowed(2));
        // isAdAllowed adds an activity check on top of the slot gate, so once the activity is
        // finishing even the allowed slot 9 is refused.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdBridge.isAdAllowed(activity, 9));
        assertFalse(AdBridge.isAdAllowed(activity, 2));
        activity.finish();
        assertFalse(AdBridge.isAdAllowed(activity, 9));
    }

    @Test
    public void requestsAreThrottledPerKey() {
        // The first check of a key passes and starts its 5000 ms window, and a second check inside
        // the window fails. Another key has its own window. After 6 s of clock time the first key
        // passes again.
        assertTrue(RequestThrottle.check("native", 5000L));
        assertFalse(RequestThrottle.check("native", 5000L));
        assertTrue(RequestThrottle.check("other", 5000L));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        assertTrue(RequestThrottle.check("native", 5000L));
    }

    @Test
    public void videoSlotShowsTheConfiguredItemAndFailsWithoutConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        // codes::add records every result code the handler reports, in order.
        AdConfigFallbackHandler handler = new AdConfigFallbackHandler(AdManager.holder.config, codes::add, "pos", activity);
        // An empty reply reports code 3 straight away. A reply carrying a config reports 1 only
        // after the main looper has run, so that show is posted to the main thread.
        handler.onResult("");
        assertEquals(Arrays.asList(3), codes);
        handler.onResult("{\"\": 1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3, 1), codes);
    }

    @Test
    public void malformedConfigRepliesReportFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        // All three config handlers report code 3 for a reply that is not valid JSON, including
        // the one given a null argument.
        new AdConfigCallback(AdManager.holder.config, codes::add, null, activity).onResult("{bad");
        new AdConfigRouter(new AdShowManager(), codes::add, "", "", activity).onResult("{bad");
        new AdConfigResultHandler(new AdController(), codes::add, "", "", activity).onResult("{bad");
        assertEquals(Arrays.asList(3, 3, 3), codes);
    }
}
