/*
 * Immutable holder for one scan's outcome, filled once through the constructor. Any field can be
 * null when the scanner did not supply it; orientation is a boxed Integer so it can be null too.
 */
package barcode;

import android.content.Intent;

/**
 * A scan result as the scanner activity returns it in its SCAN_RESULT* extras (the fields of
 * zxing-android-embedded's IntentResult); contents is null when the scan was cancelled.
 */
public final class BarcodeScanResult {
    public final String contents;
    public final String formatName;
    /**
     * The array is stored as passed, so changes the caller makes to it afterwards show through
     * this field.
     */
    public final byte[] rawBytes;
    public final Integer orientation;
    public final String errorCorrectionLevel;
    public final String imagePath;
    public final Intent originalIntent;

    public BarcodeScanResult(String contents, String formatName, byte[] rawBytes, Integer orientation,
                             String errorCorrectionLevel, String imagePath, Intent originalIntent) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.imagePath = imagePath;
        this.originalIntent = originalIntent;
    }
}
