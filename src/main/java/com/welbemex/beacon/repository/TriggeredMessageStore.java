/*
 * Records, per message id, the clock value at which messages were passed to scheduleBeacons, in a
 * preferences store that opens on the first getPrefs call. scheduleBeacons writes one shared
 * timestamp for a whole batch, and computeNextTrigger reads one message's entry back.
 * cancelGeofences drops every entry whose key is not the id of a message in the new set. The clock
 * is injected, so the unit of the stored values is whatever the caller's Function0 returns.
 */
package com.welbemex.beacon.repository;

import android.content.SharedPreferences;


import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.repository.GeofenceScheduler;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;


public final class TriggeredMessageStore implements GeofenceScheduler {
    public static final TriggeredMessageStoreCompanion Companion = new TriggeredMessageStoreCompanion();
    /**
     * Called once per scheduleBeacons call and must return a Number, since the result is cast and
     * narrowed with longValue.
     */
    public final Function0 clock;
    /**
     * Built from TriggeredMessagesPrefsName.INSTANCE, so the store opens on the first getPrefs
     * call rather than at construction.
     */
    public final Lazy prefs = LazyKt.lazy(TriggeredMessagesPrefsName.INSTANCE);

    @Override
    public final void scheduleBeacons(ArrayList list) {
        // Reading the clock once gives every message in the batch the same timestamp.
        long longValue = ((Number) this.clock.invoke()).longValue();
        SharedPreferences.Editor edit = getPrefs().edit();
        for (Message message : (ArrayList<Message>) list) {
            // A repeated id overwrites its earlier entry with the same value.
            edit.putLong(message.id, longValue);
        }
        // apply updates the in-memory store at once and writes to disk in the background without
        // reporting failures.
        edit.apply();
    }

    public TriggeredMessageStore(Function0 clock) {
        this.clock = clock;
    }

    @Override
    public final Long computeNextTrigger(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // -1 is the default for a missing key. For example, a stored 1200 returns 1200 and a
        // stored 0 returns 0, while a missing or negative entry returns null.
        long triggeredAt = getPrefs().getLong(message.id, -1L);
        if (triggeredAt >= 0) {
            return Long.valueOf(triggeredAt);
        }
        return null;
    }

    public final SharedPreferences getPrefs() {
        Object value = this.prefs.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    // Removes the stored trigger times of all messages that are not in the given collection.
    @Override
    public final void cancelGeofences(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "newMessages");
        ArrayList ids = new ArrayList(collection.size());
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ids.add(((Message) iterator.next()).id);
        }
        // getAll covers every key in this store, not only message ids, so an empty newMessages
        // collection removes all entries.
        Map all = getPrefs().getAll();
        Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
        LinkedHashMap staleEntries = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            // contains on an ArrayList is a linear scan, so this pass costs about keys times
            // messages comparisons.
            if (!ids.contains((String) entry.getKey())) {
                staleEntries.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable staleKeys = staleEntries.keySet();
        // Removals go through one editor and one apply after the scan, so getAll's map is not
        // changed while it is being iterated.
        SharedPreferences.Editor edit = getPrefs().edit();
        for (String key : (Iterable<String>) staleKeys) {
            edit.remove(key);
        }
        edit.apply();
    }

    public static final class TriggeredMessageStoreCompanion {
    }
}
