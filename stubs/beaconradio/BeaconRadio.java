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
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.altbeacon.beacon.service.BeaconService;
import org.altbeacon.beacon.service.Callback;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.RangingData;
import org.robolectric.Shadows;

/**
 * install() answers the library's bind to BeaconService with a messenger that takes its start/stop requests
 * (kept in requests, as BeaconService.MSG_* codes).
 * hear() is one scan cycle that heard a beacon: as the service does, each monitored region it matches is
 * reported inside, and each ranged region it matches gets the beacon, through the library's callback.
 */
public final class BeaconRadio {
    public static final List<Integer> requests = Collections.synchronizedList(new ArrayList<>());

    private BeaconRadio() {
    }

    public static void install(Application application) {
        requests.clear();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                requests.add(message.what);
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
        for (Region region : manager.getMonitoredRegions()) {
            if (region.matchesBeacon(beacon)) {
                callback.call(context, "monitoringData", new MonitoringData(true, region).toBundle());
            }
        }
        for (Region region : manager.getRangedRegions()) {
            if (region.matchesBeacon(beacon)) {
                callback.call(context, "rangingData", new RangingData(Collections.singletonList(beacon), region).toBundle());
            }
        }
    }
}
