/*
 * Parses slot config text into weighted ad items and hands them out. setConfig replaces the list,
 * and addConfig merges new items in, skipping those with the same id and type as an existing item.
 * The list stays in descending weight order, with ties in arrival order. getItem returns the
 * heaviest item, while nextItem rotates through the list with the next cursor. setConfig,
 * removeItemsOfType and promote reset that cursor to 0.
 */
package com.ads.fullscreen;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The ad items of one slot, parsed from the slot config text:
 * items separated by ',', each item {@code id[:type[:weight[:count]]]}; an item without a type
 * takes the source's default type. Items are kept in descending weight order.
 */
public class AdConfigSource {

    public static class AdConfigItem {
        public final String id;
        public final String adId;
        public final String codeId;
        public final String extraId;
        public final int type;
        public final int adType;
        public final int weight;
        public final int params;
        public final int extra;
        public final int count;
        public final int platform = 0;
        public final int mode = 0;
        public final int subType = -1;
        public final int flag = -1;
        public final int index = -1;

        /**
         * One id fills all four id fields, and one weight fills weight, params and extra. The
         * remaining fields keep their fixed defaults.
         */
        public AdConfigItem(String id, int type, int weight, int count) {
            this.id = this.adId = this.codeId = this.extraId = id;
            this.type = this.adType = type;
            this.weight = this.params = this.extra = weight;
            this.count = count;
        }
    }

    public final int defaultType;
    public final ArrayList<AdConfigItem> items = new ArrayList<>();
    public String key = "";
    public String placementId = "";
    /**
     * Rotation cursor for nextItem.
     */
    public int next = 0;

    public AdConfigSource(int defaultType) {
        this.defaultType = defaultType;
    }

    /** Replaces the items with those of {@code text}. */
    public synchronized void setConfig(String text, String key) {
        items.clear();
        next = 0;
        addConfig(text, key);
    }

    public void save(String text, String key) {
        setConfig(text, key);
    }

    /** Adds the items of {@code text} that are not there yet. */
    public synchronized void addConfig(String text, String key) {
        // The key is stored even when the text is empty, so an empty config still updates it.
        this.key = key == null ? "" : key;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The whole raw config text is kept as the placement id, not the id of any single item.
        placementId = text;
        for (String part : text.split(",")) {
            AdConfigItem item = parse(part.trim());
            // Parts that fail to parse are skipped. An item with the same id and type as an
            // existing one is dropped even if its weight differs.
            if (item != null && find(item.id, item.type) == null) {
                int i = 0;
                // Stepping past equal weights puts a new item after existing items of the same
                // weight. For example, weights 5, 3, 3 plus a new 3 give 5, 3, 3, 3, with the new
                // item last.
                while (i < items.size() && items.get(i).weight >= item.weight) {
                    i++;
                }
                items.add(i, item);
            }
        }
    }

    public void addPlacement(String id, String adType) {
        addConfig(id, adType);
    }

    public AdConfigItem parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] fields = text.split(":");
        try {
            // For example, "a:2:7" gives id a, type 2, weight 7 and count 1. A plain "a" takes the
            // default type, weight 0 and count 1, and "a:x" fails to parse and yields null.
            int type = fields.length > 1 ? Integer.parseInt(fields[1].trim()) : defaultType;
            int weight = fields.length > 2 ? Integer.parseInt(fields[2].trim()) : 0;
            int count = fields.length > 3 ? Integer.parseInt(fields[3].trim()) : 1;
            return new AdConfigItem(fields[0].trim(), type, weight, count);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public AdConfigItem find(String id, int type) {
        for (AdConfigItem item : items) {
            if (item.type == type && item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The item of the highest weight. */
    public synchronized AdConfigItem getItem() {
        // Returns null when the list is empty.
        return items.isEmpty() ? null : items.get(0);
    }

    public AdConfigItem getFirstItem() {
        return getItem();
    }

    /** Takes the items in turn, so that a failed one is followed by the next. */
    public synchronized AdConfigItem nextItem() {
        if (items.isEmpty()) {
            return null;
        }
        // The modulo keeps the index in range even if the list has changed size since the last
        // call. With 3 items, successive calls return items 0, 1, 2, 0 and so on.
        AdConfigItem item = items.get(next % items.size());
        next = (next + 1) % items.size();
        return item;
    }

    public synchronized ArrayList<AdConfigItem> getItems() {
        // Returns the live list rather than a copy, so a caller's changes affect this source; the
        // lock covers only the return itself.
        return items;
    }

    public synchronized void removeItemsOfType(int type) {
        // Walking backwards keeps the indices still to be checked valid while items are removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).type == type) {
                items.remove(i);
            }
        }
        next = 0;
    }

    public void removePlatform(int type) {
        removeItemsOfType(type);
    }

    /** Moves the items of {@code type} to the front. */
    public synchronized void promote(int type) {
        ArrayList<AdConfigItem> front = new ArrayList<>();
        for (AdConfigItem item : items) {
            if (item.type == type) {
                front.add(item);
            }
        }
        // AdConfigItem keeps Object's equals, so removeAll takes out exactly the collected items.
        // They then return at the front in their old relative order, which breaks the weight order
        // for the rest of the list.
        items.removeAll(front);
        items.addAll(0, front);
        next = 0;
    }

    public String getKey() {
        return key;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Fills the placement id only when no config text has set one yet.
     */
    public void setFallbackId(String id) {
        if (TextUtils.isEmpty(placementId)) {
            placementId = id;
        }
    }

    /**
     * The scene, token and trace id getters all return the same raw config text as getPlacementId.
     */
    public String getScene() {
        return placementId;
    }

    public String getToken() {
        return placementId;
    }

    public String getTraceId() {
        return placementId;
    }
}
