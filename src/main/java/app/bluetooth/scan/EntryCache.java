/*
 * Caches beacons per device key so that later packets carrying data fields but no identifiers
 * update the RSSI and extra data of beacons already seen under that key. cacheEntry merges and
 * swallows those packets by returning null, and stores every other beacon via addToEntries and
 * returns it. The key is the Bluetooth address, or the address plus service UUID when
 * useCompositeKey is set.
 */
package app.bluetooth.scan;

import org.altbeacon.beacon.Beacon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class EntryCache implements Serializable {

    /**
     * Empty list used only as a type sample: isInstance on its class tells whether a list is
     * already an unmodifiable wrapper.
     */
    private static final List<Long> UNMODIFIABLE_LIST = Collections.unmodifiableList(new ArrayList<Long>());

    public final boolean useCompositeKey;

    /**
     * Maps each key to beacons indexed by hashCode, so a later beacon with an equal hashCode
     * replaces the earlier one.
     */
    public final HashMap<String, HashMap<Integer, Beacon>> entries;

    public EntryCache(boolean useCompositeKey) {
        this.useCompositeKey = useCompositeKey;
        this.entries = new HashMap<>();
    }

    public final Beacon cacheEntry(Beacon beaconEntry) {
        if (beaconEntry.getIdentifiers().size() == 0 && beaconEntry.getDataFields().size() != 0) {
            HashMap<Integer, Beacon> addressMap = this.entries
                    .get(this.useCompositeKey ? beaconEntry.getBluetoothAddress() + beaconEntry.getServiceUuid() : beaconEntry.getBluetoothAddress());
            if (addressMap != null) {
                for (Beacon existingEntry : addressMap.values()) {
                    existingEntry.setRssi(beaconEntry.getRssi());
                    Class<?> clazz = beaconEntry.getDataFields().getClass();
                    // Lists that are already unmodifiable are shared as they are
                    boolean isUnmodifiable = clazz.isInstance(UNMODIFIABLE_LIST);
                    existingEntry.setExtraDataFields(isUnmodifiable ? beaconEntry.getDataFields() : Collections.unmodifiableList(beaconEntry.getDataFields()));
                }
            }
            // Null tells the caller the packet was absorbed, even when nothing was cached under
            // its key yet.
            return null;
        } else {
            if(this.useCompositeKey){
                addToEntries(beaconEntry.getBluetoothAddress() + beaconEntry.getServiceUuid(), beaconEntry);
            }else{
                addToEntries(beaconEntry.getBluetoothAddress(), beaconEntry);
            }
            return beaconEntry;
        }
    }

    private final void addToEntries(String key, Beacon beaconEntry){
        HashMap<Integer, Beacon> addressMap = this.entries.get(key);
        if(addressMap == null){
            addressMap = new HashMap<>();
        }else{
            // A new beacon under a known key takes the extra data fields of one existing entry;
            // the inner map is never empty here because it is stored only after a put.
            Beacon firstEntry = addressMap.values().iterator().next();
            Class<?> clazz = firstEntry.getExtraDataFields().getClass();
            boolean isUnmodifiable = clazz.isInstance(UNMODIFIABLE_LIST);
            beaconEntry.setExtraDataFields(isUnmodifiable ? firstEntry.getExtraDataFields() : Collections.unmodifiableList(firstEntry.getExtraDataFields()));
        }
        addressMap.put(beaconEntry.hashCode(), beaconEntry);
        this.entries.put(key, addressMap);
    }

}
