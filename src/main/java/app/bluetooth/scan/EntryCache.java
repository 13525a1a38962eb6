package app.bluetooth.scan;

import beacon.BeaconEntry;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;

/**
 * Caches beacon entries under their address, optionally joined with keySuffix, then under each
 * entry's hash code.
 */
public final class EntryCache implements Serializable {

    public final boolean useCompositeKey;

    public final HashMap<String, HashMap<Integer, BeaconEntry>> entries;

    public EntryCache(boolean useCompositeKey) {
        this.useCompositeKey = useCompositeKey;
        this.entries = new HashMap<>();
    }

    public final BeaconEntry cacheEntry(BeaconEntry beaconEntry) {
        // An entry with data fields but no identifiers is not stored; its state and data fields
        // are copied onto the cached entries for its key, and null is returned.
        if (beaconEntry.identifiers.size() == 0 && beaconEntry.dataFields.size() != 0) {
            HashMap<Integer, BeaconEntry> addressMap = this.entries
                    .get(this.useCompositeKey ? beaconEntry.address + beaconEntry.keySuffix : beaconEntry.address);
            if (addressMap != null) {
                for (BeaconEntry existingEntry : addressMap.values()) {
                    existingEntry.sharedState = beaconEntry.sharedState;
                    Class<?> clazz = beaconEntry.dataFields.getClass();
                    // Lists that are already unmodifiable are shared as they are
                    boolean isUnmodifiable = clazz.isInstance(BeaconEntry.UNMODIFIABLE_LIST);
                    // Non-unmodifiable lists are wrapped, so the shared data can't be changed
                    // through the cached entries.
                    existingEntry.extraDataFields = isUnmodifiable ? beaconEntry.dataFields : Collections.unmodifiableList(beaconEntry.dataFields);
                }
            }
            return null;
        } else {
            // Entries with identifiers, or with no data fields, are stored and returned.
            if(this.useCompositeKey){
                addToEntries(beaconEntry.address + beaconEntry.keySuffix, beaconEntry);
            }else{
                addToEntries(beaconEntry.address, beaconEntry);
            }
            return beaconEntry;
        }
    }

    private final void addToEntries(String key, BeaconEntry beaconEntry){
        HashMap<Integer, BeaconEntry> addressMap = this.entries.get(key);
        if(addressMap == null){
            addressMap = new HashMap<>();
        }else{
            // New entries for a known key take their extra data fields from an existing entry for
            // that key.
            BeaconEntry firstEntry = addressMap.values().iterator().next();
            Class<?> clazz = firstEntry.extraDataFields.getClass();
            boolean isUnmodifiable = clazz.isInstance(BeaconEntry.UNMODIFIABLE_LIST);
            beaconEntry.extraDataFields = isUnmodifiable ? firstEntry.extraDataFields : Collections.unmodifiableList(firstEntry.extraDataFields);
        }
        // Entries with equal hash codes replace one another under the same key.
        addressMap.put(beaconEntry.hashCode(), beaconEntry);
        this.entries.put(key, addressMap);
    }

}
