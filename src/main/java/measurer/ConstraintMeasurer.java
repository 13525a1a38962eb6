/*
 * Measures ConstraintLayout widgets through a caller-supplied measurer and sizes a layout before
 * laying out the root. measureWidget loads one widget's dimension behaviours and current size into
 * a single reused BasicMeasure.Measure, hands it to the measurer, then copies the measured size
 * and baseline back onto the widget. Because that Measure is shared, calls on one instance must
 * not overlap.
 */
package measurer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import java.util.ArrayList;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class ConstraintMeasurer {
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public final BasicMeasure.Measure measure = new BasicMeasure.Measure();
    public final ConstraintWidgetContainer root;

    public ConstraintMeasurer(ConstraintWidgetContainer root) {
        this.root = root;
    }

    /**
     * Returns true only when the measurer set measuredNeedsSolverPass; the flag is cleared
     * beforehand so a value from an earlier widget is not carried over.
     */
    public final boolean measureWidget(MeasureCallback callback, ConstraintWidget widget, int lastBaseline) {
        ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour verticalBehavior = widget.mListDimensionBehaviors[1];
        // Index 0 holds the horizontal match-constraint default and index 1 the vertical one.
        int[] dimensionBehavior = widget.mResolvedMatchConstraintDefault;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = lastBaseline;

        boolean horizontalMatchConstraints = horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // Horizontal behaviors that impact the vertical size:
        boolean horizontalInfluencesVertical =
                horizontalMatchConstraints && widget.mDimensionRatio > 0.0F;
        // Vertical behaviors that impact the horizontal size:
        boolean verticalInfluencesHorizontal =
                verticalMatchConstraints && widget.mDimensionRatio > 0.0F;

        // a ratio-driven side whose default mode is 4 is measured as fixed
        if (horizontalInfluencesVertical && dimensionBehavior[0] == 4) {
            // Example: width MATCH_CONSTRAINT, mDimensionRatio 1.5 and dimensionBehavior[0] equal
            // to 4 send the horizontal side as FIXED at the widget's current width, while the
            // vertical behaviour stays as copied.
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        if (verticalInfluencesHorizontal && dimensionBehavior[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        ((BasicMeasure.Measurer) callback).measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setHasBaseline(measure.measuredHasBaseline);
        widget.setBaselineDistance(measure.measuredBaseline);
        // Reset after measuring so the lastBaseline passed for this widget does not reach the next
        // call.
        measure.measureStrategy = 0;

        return measure.measuredNeedsSolverPass;
    }

    /**
     * Sets the layout's size with its minimum size cleared meanwhile, restores the minimum size
     * (negative values become 0) and then lays out the root.
     */
    public final void resolveLayout(ConstraintWidgetContainer layout, int width, int height) {
        int minWidth = layout.getMinWidth();
        int minHeight = layout.getMinHeight();
        layout.setMinWidth(0);
        layout.setMinHeight(0);
        layout.setWidth(width);
        layout.setHeight(height);

        // Example: a saved min width of -5 is restored as 0, while 40 is restored as 40.
        if (minWidth < 0) {
            layout.setMinWidth(0);
        } else {
            layout.setMinWidth(minWidth);
        }

        if (minHeight < 0) {
            layout.setMinHeight(0);
        } else {
            layout.setMinHeight(minHeight);
        }

        // Lays out the root given to the constructor, which need not be the layout argument.
        root.layout();
    }

    public static final class Measure {
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int width;
        public int height;
        public int baseline;
        public boolean measuredHasBaseline;
        public boolean measureChanged;
        public int lastBaseline;
    }

    /**
     * Declares no methods; measureWidget casts the callback to BasicMeasure.Measurer, so an
     * argument must also implement that interface or the cast fails.
     */
    public interface MeasureCallback {}
}
