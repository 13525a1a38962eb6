package measurer;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.LayoutWidget;
import widgets.RootWidget;

public final class ConstraintMeasurer {
    public final ArrayList<LayoutWidget> widgets = new ArrayList<>();
    /**
     * A single Measure is reused and overwritten by every measureWidget call.
     */
    public final Measure measure = new Measure();
    public final RootWidget root;

    public ConstraintMeasurer(RootWidget root) {
        this.root = root;
    }

    /**
     * Measures one widget through the callback, copies the resulting size and baseline onto the
     * widget, and returns whether the callback flagged a change.
     */
    public final boolean measureWidget(MeasureCallback callback, LayoutWidget widget, int lastBaseline) {
        LayoutWidget.SizeBehavior horizontalBehavior = widget.dimensionBehaviors[0];
        LayoutWidget.SizeBehavior verticalBehavior = widget.dimensionBehaviors[1];
        // Index 0 is horizontal and 1 is vertical, the same as in dimensionBehaviors.
        int[] dimensionBehavior = widget.matchConstraintDefaults;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        // This is reset on each call, so only the callback can report a change for this pass.
        measure.measureChanged = false;
        measure.lastBaseline = lastBaseline;

        // A ratio counts only when it is above 0. A ratio of 0 or less leaves both sides
        // independent.
        boolean horizontalMatchConstraints = horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT;
        // Horizontal behaviors that impact the vertical size:
        boolean horizontalInfluencesVertical =
                horizontalMatchConstraints && widget.dimensionRatio > 0.0F;
        // Vertical behaviors that impact the horizontal size:
        boolean verticalInfluencesHorizontal =
                verticalMatchConstraints && widget.dimensionRatio > 0.0F;

        // a ratio-driven side whose default mode is 4 is measured as fixed
        if (horizontalInfluencesVertical && dimensionBehavior[0] == 4) {
            measure.horizontalBehavior = LayoutWidget.SizeBehavior.FIXED;
        }

        // The vertical side follows the same rule as the horizontal one.
        if (verticalInfluencesHorizontal && dimensionBehavior[1] == 4) {
            measure.verticalBehavior = LayoutWidget.SizeBehavior.FIXED;
        }

        ((ConstraintLayout.b_2) callback).b(widget, measure);
        // The widget takes width, height and baseline from the callback's output, not from the
        // dimensions passed in.
        widget.setWidth(measure.width);
        widget.setHeight(measure.height);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.baseline);
        measure.lastBaseline = 0;

        return measure.measureChanged;
    }

    /**
     * Sets the layout's size with its minimum size cleared meanwhile, restores the minimum size
     * (negative values become 0) and then lays out the root.
     */
    public final void resolveLayout(RootWidget layout, int width, int height) {
        int minWidth = layout.minWidth;
        int minHeight = layout.minHeight;
        layout.minWidth = 0;
        layout.minHeight = 0;
        layout.setWidth(width);
        layout.setHeight(height);

        // For example, a stored minimum of -5 comes back as 0, while 12 stays 12.
        if (minWidth < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = minWidth;
        }

        if (minHeight < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = minHeight;
        }

        // This lays out root, not the layout argument. The two are the same only when the caller
        // passes root.
        root.layout();
    }

    /**
     * Holds one measurement. Behaviors, current dimensions and lastBaseline go in; width, height,
     * baseline, measuredHasBaseline and measureChanged come back from the callback.
     */
    public static final class Measure {
        public LayoutWidget.SizeBehavior horizontalBehavior;
        public LayoutWidget.SizeBehavior verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int width;
        public int height;
        public int baseline;
        public boolean measuredHasBaseline;
        public boolean measureChanged;
        public int lastBaseline;
    }

    public interface MeasureCallback {}
}
