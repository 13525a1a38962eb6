/*
 * Decodes an Aztec symbol from a binarized image by locating it with the ZXing detector and
 * decoding the sampled grid. If the first pass fails, a second detection pass runs with the flag
 * set. The first pass's exception is kept so that, when both passes fail, the caller sees the
 * first error. On success, the corner points go to an optional result-point callback hint, and the
 * decoder's byte segments and error-correction level are copied into the result metadata. The
 * reader holds no state between calls.
 */
package app.barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        // One detector over the image's black matrix serves both passes; getBlackMatrix can itself
        // throw NotFoundException before either pass runs.
        Detector detector = new Detector(image.getBlackMatrix());
        DecoderResult decoded = null;
        ResultPoint[] points = null;
        // After the first pass, at most one of these two is non-null, and both are null when
        // decoding succeeded.
        FormatException formatException;
        NotFoundException notFoundException;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoded = new Decoder().decode(detectorResult);
            formatException = null;
            notFoundException = null;
        } catch (NotFoundException e) {
            notFoundException = e;
            formatException = null;
        } catch (FormatException e) {
            formatException = e;
            notFoundException = null;
        }
        // second attempt with the detector flag set; the first failure wins when both fail
        if (decoded == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoded = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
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
            ResultPointCallback callback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                // points was set by the same pass that produced decoded, so the callback sees the
                // corners of the symbol that was actually decoded.
                for (ResultPoint point : points) {
                    callback.foundPossibleResultPoint(point);
                }
            }
        }
        System.currentTimeMillis();
        // The last argument is the result's timestamp, passed here as 0.
        Result result = new Result(decoded.getText(), decoded.getRawBytes(), points, BarcodeFormat.AZTEC, 0);
        List<byte[]> list = decoded.getByteSegments();
        // Each metadata entry is added only when the decoder reported that value.
        if (list != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
        }
        String str = decoded.getECLevel();
        if (str != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
