// Stand-in for the Bluetooth radio and AltBeacon's scanning service (org.altbeacon.beacon.service.BeaconService),
// used by tests only: Robolectric has no radio, and the service it binds has no messenger.
package beaconradio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.altbeacon.beacon.service.BeaconService;
import org.altbeacon.beacon.service.Callback;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.RangingData;
import org.altbeacon.beacon.service.StartRMData;
import org.robolectric.Shadows;

/**
 * install() answers the library's bind to BeaconService with a messenger that takes its start/stop requests
 * (kept in requests, as BeaconService.MSG_* codes) and keeps the regions they ask it to monitor and to range.
 * hear() is one scan cycle that heard a beacon: as the service does, each monitored region it matches is
 * reported inside, and each ranged region it matches gets the beacon, through the library's callback.
 * A service bound before the latest install (an earlier test's) takes no part: what it is asked goes nowhere.
 */
public final class BeaconRadio {
    public static final List<Integer> requests = Collections.synchronizedList(new ArrayList<>());
    private static Set<Region> monitored = Collections.emptySet();
    private static Set<Region> ranged = Collections.emptySet();

    private BeaconRadio() {
    }

    public static void install(Application application) {
        requests.clear();
        Set<Region> monitoring = Collections.synchronizedSet(new LinkedHashSet<>());
        Set<Region> ranging = Collections.synchronizedSet(new LinkedHashSet<>());
        monitored = monitoring;
        ranged = ranging;
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (monitored != monitoring) {
                    return;
                }
                requests.add(message.what);
                Region region = message.what >= BeaconService.MSG_START_RANGING && message.what <= BeaconService.MSG_STOP_MONITORING
                        ? StartRMData.fromBundle(message.getData()).getRegionData() : null;
                switch (message.what) {
                    case BeaconService.MSG_START_MONITORING: monitoring.add(region); break;
                    case BeaconService.MSG_STOP_MONITORING: monitoring.remove(region); break;
                    case BeaconService.MSG_START_RANGING: ranging.add(region); break;
                    case BeaconService.MSG_STOP_RANGING: ranging.remove(region); break;
                    // Any other request, such as new scan periods, is only recorded in requests
                    // and changes nothing here.
                    default: break;
                }
            }
        });
        Shadows.shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BeaconService.class), service.getBinder());
    }

    /** A beacon with these identifiers heard with this signal (the distance follows from rssi and txPower). */
    public static void hear(Context context, String uuid, int major, int minor, int rssi, int txPower) {
        if (Beacon.getDistanceCalculator() == null) {
            Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        }
        Beacon beacon = new Beacon.Builder().setId1(uuid).setId2(String.valueOf(major)).setId3(String.valueOf(minor))
                .setRssi(rssi).setTxPower(txPower).build();
        beacon.getDistance();
        BeaconManager manager = BeaconManager.getInstanceForApplication(context);
        // The service runs in the app's process (as BeaconService tells the manager when it starts there), so the
        // library hands results straight to its notifiers.
        manager.setScannerInSameProcess(true);
        Callback callback = new Callback(context.getPackageName());
        // Each call reports inside again for every matching region, and no region is ever reported
        // as left. BeaconService reports only a change of state, and it also reports an exit once
        // a region goes unheard.
        for (Region region : new ArrayList<>(monitored)) {
            if (region.matchesBeacon(beacon)) {
                callback.call(context, "monitoringData", new MonitoringData(true, region).toBundle());
            }
        }
        for (Region region : new ArrayList<>(ranged)) {
            if (region.matchesBeacon(beacon)) {
                callback.call(context, "rangingData", new RangingData(Collections.singletonList(beacon), region).toBundle());
            }
        }
    }
}
