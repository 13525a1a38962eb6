/*
 * Scanner launcher built on IntentIntegrator. Fill options before calling start; the result comes
 * back to the activity's onActivityResult.
 */
package barcode;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Map;

/**
 * The scan-intent helper of zxing-android-embedded: options are the extras of the scan intent, and
 * start() opens the scanner for a result with request code 49374.
 */
public final class BarcodeScannerConfig extends IntentIntegrator {
    @SuppressWarnings("unchecked")
    public final Map<String, Object> options = (Map<String, Object>) getMoreExtras();

    public BarcodeScannerConfig(Activity activity) {
        super(activity);
    }

    public void start() {
        // Opens the scanner from the activity given to the constructor.
        initiateScan();
    }
}
