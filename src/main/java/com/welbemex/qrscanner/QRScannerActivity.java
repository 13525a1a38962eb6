/*
 * Starts a barcode scan as soon as it is created and acts on the scanned text when the result
 * returns. onCreate reads the bridge flag and browser type from the launch extras, then configures
 * and starts the scanner. onActivityResult rebuilds the scan result from intent extras. A bridge
 * caller gets the text back as JSON. Otherwise the device vibrates, and kgo, http and https links
 * become routes loaded through the plugin session, other schemes go to a view intent, and
 * scheme-less text appears in a dialog offering a new scan. A missing or cancelled result ends the
 * activity as cancelled.
 */
package com.welbemex.qrscanner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import plugin.LoadUrlTask;
import plugin.PluginSession;
import plugin.PluginMenuItem;
import plugin.UrlRequest;

import barcode.BarcodeScanResult;
import barcode.BarcodeScannerConfig;

import app.activity.KurogoActivity;
import org.koin.java.KoinJavaComponent;
import app.intent.DialogUtils;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

import welbemex.kurogo.application.KurogoApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that scans a QR code and opens or returns its contents
 */
public class QRScannerActivity extends KurogoActivity
{
	private static final String LOG_TAG = "QRScannerActivity";
	/**
	 * Null until onCreate reads the browserType extra; createRouteFromUri then falls back to
	 * appScreen.
	 */
	public String browserType = null;
    /**
     * Resolved from Koin in the constructor; its scope runs the URL load started for scanned
     * links.
     */
    public final PluginSession menuController;
	/**
	 * Keys are lowercased with Locale.ENGLISH, so lookups ignore the casing of the browser type
	 * and do not depend on the device locale. Values go into the _renvitro_nativebrowser route
	 * parameter.
	 */
	public static final HashMap<String, String> browserTypes = new HashMap<>();
	static {
		browserTypes.put("appScreen".toLowerCase(Locale.ENGLISH), "internal_page");
		browserTypes.put("appModal".toLowerCase(Locale.ENGLISH), "internal");
        browserTypes.put("systemBrowserEmbedded".toLowerCase(Locale.ENGLISH), "external_embedded");
		browserTypes.put("systemBrowserExternal".toLowerCase(Locale.ENGLISH), "external_app");
	}

    /**
     * Created in onCreate; RetryClickListener restarts scans through it, so it must exist before
     * any result dialog appears.
     */
    public BarcodeScannerConfig scanner ;

	public QRScannerActivity() {
		super();
        menuController = KoinJavaComponent.get(PluginSession.class);
	}

	/**
	 * Returns null when the URI text does not parse as a route; otherwise it tags the route with
	 * the browser mode. SystemBrowserExternal lowercases to a known key and gets external_app, but
	 * the external flags below need the exact camel-case spelling. An unknown type such as foo
	 * leaves the route untouched.
	 */
	public final KurogoRoute createRouteFromUri(Uri uri)
	{

        KurogoRoute kurogoRoute = KurogoRouteParser.parse(uri.toString());

		if(kurogoRoute == null) {
            return null;
        }

            String type = browserType != null ? browserType : "appScreen";
            String _type = type.toLowerCase(Locale.ENGLISH);
            String internalType = browserTypes.get(_type);
            if (internalType != null) {
                kurogoRoute.setParam("_renvitro_nativebrowser", internalType);
                if (type.equals("systemBrowserEmbedded") || type.equals("systemBrowserExternal")) {
                    kurogoRoute.setParam("_renvitro_type", "external");
                    kurogoRoute.setParam("_renvitro_externalbrowser", "1");
                }
            }

        return kurogoRoute;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 49374 is the request code the scanner delivers its result with
        BarcodeScanResult scanResult;
        if (requestCode == 49374) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                // Integer.MIN_VALUE marks a missing extra and maps to a null orientation.
                int intOrientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                Integer orientation = intOrientation == Integer.MIN_VALUE ? null : Integer.valueOf(intOrientation);
                String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scanResult = new BarcodeScanResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel, imagePath, intent);
            } else {
                // A cancelled or failed scan yields a result with null contents, which falls
                // through to the cancel path below.
                scanResult = new BarcodeScanResult(null, null, null, null, null, null, intent);
            }
        } else {
            scanResult = null;
        }

		// handle scan result
		if (scanResult != null) {
            if (scanResult.contents != null) {
                // A bridge caller gets the text back wrapped as {"data": contents} in the result
                // extra; if building the JSON fails, the result code is 500.
                if (invokedByBridge) {
                    Intent result = new Intent();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("data", scanResult.contents);

                        result.putExtra("webbridge.plugin.result_data", json.toString());
                        setResult(RESULT_OK, result);
                    } catch (JSONException e) {
                        setResult(500, result);
                    }

                    finish();
                    return;
                } else {
                    // Marks success before acting on the text, replacing the 999 set in onCreate.
                    setResult(RESULT_OK);
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        v.vibrate(500);
                    }

                    try {
                        Uri uri = Uri.parse(scanResult.contents);
                        // Plain text such as hello has no scheme and is shown in a dialog whose
                        // button starts a new scan; text like tel:123 has a scheme and takes a
                        // branch below.
                        if (uri.getScheme() == null) {
                            DialogInterface.OnClickListener clickListener = new RetryClickListener(QRScannerActivity.this);
                            DialogUtils.showAlertDialog(QRScannerActivity.this,
                                    "QR Code", scanResult.contents,
                                    clickListener);
                        } else {
                            String scheme = uri.getScheme();
                            // The match is case-sensitive, so a URI starting HTTP: is not routed
                            // here and goes to the view intent instead.
                            if (scheme.equals("kgo") || scheme.equals("http") || scheme.equals("https")) {
                                KurogoRoute item = createRouteFromUri(uri);
                                if (item != null) {
                                    UrlRequest request = new UrlRequest(item);
                                    // The load is launched on the session scope and returns at
                                    // once, so handleMenuClick runs without waiting for it.
                                    BuildersKt.launch(menuController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUrlTask(menuController, request, null));
                                    PluginMenuItem.handleMenuClick(this, item) ;
                                }
                            } else {
                                try {
                                    Intent intentScanner = new Intent(Intent.ACTION_VIEW);
                                    intentScanner.setData(uri);
                                    startActivity(intentScanner);
                                    // The activity finishes only after another app accepts the
                                    // URI; when none can, the catch below keeps it open with the
                                    // retry dialog.
                                    finish();
                                } catch (ActivityNotFoundException e) {
                                    Log.e(LOG_TAG, "scanned code is not a valid URI");
                                    DialogInterface.OnClickListener clickListener = new RetryClickListener(QRScannerActivity.this);
                                    DialogUtils.showAlertDialog(QRScannerActivity.this,
                                            "QR Code", scanResult.contents,
                                            clickListener);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.toString();
                    }
                    return;
                }
			}
        }
        // Reached when the request code is not the scanner's, the scan was cancelled, or it
        // returned no text; ends with RESULT_CANCELED.
        Log.e(LOG_TAG, "ERROR, no intent result");
        String cancelMessage = getString(android.R.string.cancel);
        Toast.makeText(this, cancelMessage, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
	}

	/**
	 * Set in onCreate from the extra; decides whether the text goes back to the caller or is
	 * opened here.
	 */
	public boolean invokedByBridge = false;

    /**
     * Called when the activity is first created.
     */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are null when the activity starts without any, in which case browserType stays
        // null.
        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            invokedByBridge = bundle.getBoolean("webbridge.plugin.did_invoke", false);
            browserType = bundle.getString("browserType");
        } else {
            invokedByBridge = false;
        }

        scanner = new BarcodeScannerConfig(this);
        scanner.options.put("BARCODE_IMAGE_ENABLED", true);
        scanner.options.put("SCAN_ORIENTATION_LOCKED", false);

        String helpText = getString(ResourceIds.help_text) ;
        if( helpText != null) {
            scanner.options.put("PROMPT_MESSAGE", helpText);
        }
		scanner.start();
		// This code stands until onActivityResult sets another result.
		setResult(999);
	}
}
