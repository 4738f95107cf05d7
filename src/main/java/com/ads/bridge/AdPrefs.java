/*
 * Keeps one channel config string and fills the per-kind network lists from it on demand.
 * putString stores a new config and empties the lists, and loadChannels parses the JSON array
 * under one key and copies it into that key's list, so a list reads empty after putString until
 * loadChannels runs for its key. Any parse failure, including a missing key or an empty config,
 * yields the fallback list instead.
 */
package com.ads.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad networks to try, in order, for each kind of ad: read from the channel config that
 * AdConfigCallback stores (a JSON object of arrays under hidden keys); a kind without a list
 * takes AdBridge.getFallbackChannels().
 */
public final class AdPrefs {
    public static final String TAG = "AdPrefs";
    public static final String rewardKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String insertKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String interstitialKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final AdPrefs holder = new AdPrefs();

    public final AdPrefs prefs = this;
    public final List<String> rewardChannels = new ArrayList<>();
    public final List<String> insertChannels = new ArrayList<>();
    public final List<String> splashChannels = new ArrayList<>();
    public final List<String> bannerChannels = new ArrayList<>();
    public final List<String> interstitialChannels = new ArrayList<>();
    /**
     * Neither putString nor loadChannels clears or fills this list, so its contents survive a
     * config change.
     */
    public final List<String> bannerOverrideChannels = new ArrayList<>();
    public final List<String> foregroundBannerChannels = new ArrayList<>();
    public final List<String> backgroundBannerChannels = new ArrayList<>();
    private String channelConfig = "";

    public static AdPrefs getInstance() {
        return holder;
    }

    /** Keeps a new channel config; the lists are read from it again when next needed. */
    public synchronized void putString(String value) {
        // Null is stored as empty text, which makes the next parse fail and so gives the fallback
        // lists.
        channelConfig = value == null ? "" : value;
        rewardChannels.clear();
        insertChannels.clear();
        splashChannels.clear();
        bannerChannels.clear();
        interstitialChannels.clear();
        foregroundBannerChannels.clear();
        backgroundBannerChannels.clear();
    }

    public synchronized void loadChannels(String key) {
        List<String> channels = new ArrayList<>();
        try {
            // A missing key or a non-array value throws, and the whole list is then replaced by
            // the fallback rather than left partly filled.
            JSONArray array = new JSONObject(channelConfig).getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                channels.add(array.getString(i));
            }
        } catch (Throwable e) {
            channels = AdBridge.getFallbackChannels();
        }
        // A key matching none of the constants is parsed but stored nowhere.
        if (key.equals(rewardKey)) {
            fill(rewardChannels, channels);
        }
        if (key.equals(insertKey)) {
            fill(insertChannels, channels);
        }
        if (key.equals(splashKey)) {
            fill(splashChannels, channels);
        }
        if (key.equals(interstitialKey)) {
            fill(interstitialChannels, channels);
        }
        // The banner array fills the plain, foreground and background banner lists with the same
        // entries.
        if (key.equals(bannerKey)) {
            fill(bannerChannels, channels);
            fill(foregroundBannerChannels, channels);
            fill(backgroundBannerChannels, channels);
        }
    }

    /**
     * Clearing and refilling keeps the same list object, so anyone holding a reference sees the
     * new entries.
     */
    private static void fill(List<String> list, List<String> channels) {
        list.clear();
        list.addAll(channels);
    }
}
