/*
 * Immutable holder for one detected Aztec symbol: its sampled bit grid, the located points,
 * whether it is compact, and its data-block and layer counts, all set once in the constructor.
 */
package app.barcode.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class AztecDetectorResult {
    public final BitMatrix bits;
    public final boolean compact;
    public final int dataBlocks;
    public final int layerCount;
    public final ResultPoint[] points;

    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int dataBlocks, int layerCount) {
        this.bits = bits;
        this.points = points;
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layerCount = layerCount;
    }
}
