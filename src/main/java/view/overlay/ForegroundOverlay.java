package view.overlay;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.Reference;

import com.google.android.material.badge.BadgeDrawable;

/**
 * Helper class that attaches a BadgeDrawable either as the foreground of its
 * {@link FrameLayout} or to the overlay of the view.
 */
public final class ForegroundOverlay {

	/**
	 * Attaches a BadgeDrawable to a view.
	 * @param overlay The BadgeDrawable to attach
	 * @param view The view to which the BadgeDrawable gets attached
	 */
	public static void attach(BadgeDrawable overlay, View view) {
		// The bounds come from the view's drawing rect, so the overlay covers exactly the area the
		// view draws, scroll offset included.
		final Rect visibleRect = new Rect();
		view.getDrawingRect(visibleRect);
		overlay.setBounds(visibleRect);
		// updateBadgeCoordinates has to run before the check below, since it is what sets the custom
		// badge parent.
		overlay.updateBadgeCoordinates(view, (FrameLayout) null);
		// A non-null custom badge parent means the view is a FrameLayout and the foreground slot is
		// used; otherwise the drawable goes on the view's overlay.
		if (overlay.getCustomBadgeParent() != null) {
			overlay.getCustomBadgeParent().setForeground(overlay);
		}
		else {
			view.getOverlay().add(overlay);
		}
	}

	/**
	 * Detaches a BadgeDrawable from its view.
	 * @param overlay The BadgeDrawable to detach
	 * @param view The view to which the BadgeDrawable is attached
	 */
	public static void detach(BadgeDrawable overlay, View view) {
		// A null overlay is ignored, so detaching twice or before attaching does nothing.
		if (overlay == null) {
			return;
		}
		// This picks the same branch attach used, so the drawable is removed from wherever it was
		// added.
		if (overlay.getCustomBadgeParent() != null) {
			overlay.getCustomBadgeParent().setForeground(null);
		}
		else {
			view.getOverlay().remove(overlay);
		}
	}

}
