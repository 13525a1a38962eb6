package app.cookies;

import api.sequencer.PreferencesSupplier;
import api.sequencer.ResponseSerializer;
import checks.Checks;
import collections.IterableUtils;
import collections.ListConversions;
import json.JsonHelper;
import logging.Logger;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

/**
 * Keeps cookie items in SharedPreferences under one key as a JSON list of per-item JSON strings.
 */
public final class CookieItemRepository {

    public final CookieItemData itemData;
    public final PreferencesSupplier preferencesProvider;

    public CookieItemRepository(final PreferencesSupplier preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
        final SharedPreferences prefs = (SharedPreferences) preferencesProvider.supply();
        final String json = prefs.getString("cookie_item_repository_data", null);
        CookieItemData data;
        // Missing or unparsable stored data falls back to an empty CookieItemData; parse errors
        // are only logged.
        if (json != null) {
            try {
                final ArrayList<String> list = JsonHelper.parseList(json, new ResponseSerializer(4));
                data = new CookieItemData(ListConversions.toMutableList(list));
            } catch (Throwable e) {
                Logger.tree.d(e, "Error creating CookieItemData from JSON");
                data = null;
            }
            if (data != null) {
                itemData = data;
                return;
            }
        }
        itemData = new CookieItemData();
    }

    /**
     * Appends without replacing an existing item of the same name, then rewrites the whole list to
     * preferences.
     */
    public synchronized void add(final CookieItem item) {
        final CookieItemData data = itemData;
        synchronized (data.items) {
            data.items.add(item);
        }
        save();
    }

    public final void save() {
        try {
            final SharedPreferences.Editor editor = ((SharedPreferences) preferencesProvider.supply()).edit();
            final Iterable<CookieItem> items = itemData.items;
            final ObjectMapper mapper = new ObjectMapper();
            // Each item is serialized to its own JSON string, and those strings form the outer
            // JSON array, matching how the constructor parses it.
            final ArrayList<String> list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(items));
            for (CookieItem item : items) {
                final ObjectMapper itemMapper = new ObjectMapper();
                final ObjectNode node = itemMapper.createObjectNode();
                Checks.checkNotNull(node);
                node.put("domainAndPath", item.domainAndPath);
                node.put("name", item.name);
                node.put("setCookieHeader", item.setCookieHeader);
                list.add(itemMapper.writeValueAsString(node));
            }
            final String json = mapper.writeValueAsString(list);
            editor.putString("cookie_item_repository_data", json);
            // apply writes asynchronously, so a failure to persist is not reported here.
            editor.apply();
        } catch (Throwable thrown) {
            // Any serialization failure propagates to the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
