/*
 * Keeps a list of cookie items in memory and mirrors it into SharedPreferences under one key. The
 * constructor loads the saved JSON once. add appends an item and at once rewrites the whole list
 * with save, which ClearAllCallback also calls after emptying the list. Both callers hold this
 * object's lock while the list changes and is serialized.
 */
package app.cookies;

import api.sequencer.ResponseSerializer;
import json.JsonHelper;
import logging.Logger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class CookieItemRepository {

    public final CookieItemData itemData;
    /**
     * The provider is called on every save rather than cached, so each write goes to whatever
     * preferences it returns at that moment.
     */
    public final Function0<SharedPreferences> preferencesProvider;

    public CookieItemRepository(final Function0<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
        final SharedPreferences prefs = preferencesProvider.invoke();
        final String json = prefs.getString("cookie_item_repository_data", null);
        CookieItemData data;
        if (json != null) {
            try {
                final ArrayList<CookieItem> list = new ArrayList<>();
                // A JSON array of per-item JSON strings; items that can't be read are dropped.
                for (JsonNode itemJson : new ObjectMapper().readTree(json)) {
                    final CookieItem item = CookieItem.fromJson(itemJson.asText());
                    if (item != null) {
                        list.add(item);
                    }
                }
                data = new CookieItemData(CollectionsKt.toMutableList((java.util.Collection<CookieItem>) list));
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

    public synchronized void add(final CookieItem item) {
        final CookieItemData data = itemData;
        // Locks the repository and then the list, the same order cookiesByUrl uses, so the two
        // never hold them in opposite order.
        synchronized (data.items) {
            data.items.add(item);
        }
        save();
    }

    public final void save() {
        try {
            final SharedPreferences.Editor editor = preferencesProvider.invoke().edit();
            final Iterable<CookieItem> items = itemData.items;
            final ObjectMapper mapper = new ObjectMapper();
            // Each item becomes its own JSON object string, and the list of those strings is
            // written as one JSON array, the nested form the constructor reads back.
            final ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (CookieItem item : items) {
                final ObjectMapper itemMapper = new ObjectMapper();
                final ObjectNode node = itemMapper.createObjectNode();
                Intrinsics.checkNotNull(node);
                node.put("domainAndPath", item.domainAndPath);
                node.put("name", item.name);
                node.put("setCookieHeader", item.setCookieHeader);
                list.add(itemMapper.writeValueAsString(node));
            }
            final String json = mapper.writeValueAsString(list);
            editor.putString("cookie_item_repository_data", json);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
