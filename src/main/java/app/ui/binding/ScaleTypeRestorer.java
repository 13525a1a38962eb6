package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * One-shot layout listener that applies a stored scale type to an ImageView after its next layout
 * pass.
 */
public final class ScaleTypeRestorer implements View.OnLayoutChangeListener {

    public final ImageView.ScaleType scaleType;
    public final ImageView imageView;

    public ScaleTypeRestorer(ImageView.ScaleType scaleType, ImageView imageView) {
        this.scaleType = scaleType;
        this.imageView = imageView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removed first so it runs only once; a null scale type leaves the view's current setting
        // unchanged.
        view.removeOnLayoutChangeListener(this);
        if (this.scaleType != null) {
            this.imageView.setScaleType(this.scaleType);
        }
    }
}
