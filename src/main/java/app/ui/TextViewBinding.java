/*
 * Static helper that reads the top and bottom padding back and keeps them, so only the minimum
 * height and the horizontal padding change.
 */
package app.ui;

import android.view.View;

import app.style.MenuStyle;

/**
 * Applies a menu row spacing to a view: its minimum height and start/end padding.
 */
public final class TextViewBinding {
    private TextViewBinding() {
    }

    public static void applySpacing(View view, MenuStyle.Spacing spacing) {
        view.setMinimumHeight(spacing.height);
        view.setPaddingRelative(spacing.start, view.getPaddingTop(), spacing.end, view.getPaddingBottom());
    }
}
