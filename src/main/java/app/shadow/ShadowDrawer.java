/*
 * Holds the paths, paints and shades used to draw a shadow. The constructor fixes three black
 * shades: outer at alpha 68, middle at 20 and inner at 0. It also sets up dithered fill paints for
 * corners and edges.
 */
package app.shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowDrawer {

  public final Path path = new Path();

  public final Paint clearPaint = new Paint();
  public final int outerColor;

  /** Paint filled with the outer shadow color. */
  public final Paint shadowPaint = new Paint();

  /** Dithered fill paint. */
  public final Paint cornerPaint;

  /** Copy of {@link #cornerPaint}. */
  public final Paint edgePaint;

  /**
   * Static fields, so every instance shares these arrays. The colour arrays start as zeros.
   */
  public static final int[] ambientColors = new int[3];
  public static final float[] ambientStops = {0, .5f, 1f};
  public static final int[] spotColors = new int[4];
  public static final float[] spotStops = {0, 0, .5f, 1f};

  public final int innerColor;
  public final int middleColor;

  public ShadowDrawer() {
    // Alpha runs from 0 to 255, so 68 is about 27% opaque and 20 about 8%.
    outerColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    middleColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    // Alpha 0 makes this shade fully transparent whatever its RGB.
    innerColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    // Setup the Paint used to draw the shadow.
    shadowPaint.setColor(outerColor);

    clearPaint.setColor(Color.TRANSPARENT);

    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    // Copied after cornerPaint's fill style is set, so edgePaint also starts dithered and filled,
    // and later changes to either paint do not affect the other.
    edgePaint = new Paint(cornerPaint);
  }


}
