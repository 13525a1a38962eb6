package app.barcode.aztec;

import barcode.BarcodePoint;

import codec.BitGrid;

/**
 * Holds the detector output for one Aztec symbol: sampled bits, corner points, whether it is
 * compact, and layer and data block counts.
 */
public final class AztecDetectorResult {
    public final BitGrid bits;
    public final boolean compact;
    public final int dataBlocks;
    public final int layerCount;
    public final BarcodePoint[] points;

    public AztecDetectorResult(BitGrid bits, BarcodePoint[] points, boolean compact, int dataBlocks, int layerCount) {
        this.bits = bits;
        this.points = points;
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layerCount = layerCount;
    }
}
