package app.barcode.aztec;

import barcode.BarcodeImage;
import barcode.BarcodeNotFoundException;
import barcode.BarcodePoint;
import barcode.BarcodeReader;
import barcode.BarcodeType;
import barcode.DecodeHint;
import barcode.DecodeResult;
import barcode.InvalidFormatException;
import barcode.PointCallback;
import barcode.ResultMetadataKey;

import codec.DecodedData;

import decoder.AztecDecoder;

import detector.AztecDetector;

import java.util.List;
import java.util.Map;

/**
 * Tries detection twice, first with the flag false, then true, reusing the same detector.
 */
public final class AztecReader implements BarcodeReader {
    @Override
    public final DecodeResult decode(BarcodeImage image, Map<DecodeHint, ?> map) throws BarcodeNotFoundException, InvalidFormatException {
        AztecDetector detector = new AztecDetector(image.getBits());
        DecodedData decoded = null;
        BarcodePoint[] points = null;
        InvalidFormatException formatException;
        BarcodeNotFoundException notFoundException;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.points;
            decoded = new AztecDecoder().decode(detectorResult);
            formatException = null;
            notFoundException = null;
        } catch (BarcodeNotFoundException e) {
            notFoundException = e;
            formatException = null;
        } catch (InvalidFormatException e) {
            formatException = e;
            notFoundException = null;
        }
        // second attempt with the detector flag set; the first failure wins when both fail
        if (decoded == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.points;
                decoded = new AztecDecoder().decode(detectorResult);
            } catch (BarcodeNotFoundException | InvalidFormatException e) {
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        if (map != null) {
            PointCallback callback = (PointCallback) map.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                // points is non-null here because decoded can only be set after points is
                // assigned.
                for (BarcodePoint point : points) {
                    callback.onPointFound(point);
                }
            }
        }
        System.currentTimeMillis();
        // Timestamp 0 is passed; the currentTimeMillis result above is discarded.
        DecodeResult result = new DecodeResult(decoded.text, decoded.rawBytes, points, BarcodeType.AZTEC, 0);
        List<byte[]> list = decoded.byteSegments;
        if (list != null) {
            result.putMetadata(ResultMetadataKey.BYTE_SEGMENTS, list);
        }
        String str = decoded.errorCorrectionLevel;
        if (str != null) {
            result.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, str);
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
