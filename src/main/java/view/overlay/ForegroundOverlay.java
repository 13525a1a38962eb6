package view.overlay;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.Reference;

/**
 * Helper class that attaches an OverlayDrawable either as the foreground of its
 * {@link FrameLayout} or to the overlay of the view.
 */
public final class ForegroundOverlay {

	/**
	 * Attaches an OverlayDrawable to a view.
	 * @param overlay The OverlayDrawable to attach
	 * @param view The view to which the OverlayDrawable gets attached
	 */
	public static void attach(OverlayDrawable overlay, View view) {
		// The bounds come from the view's drawing rect, so the overlay covers exactly the area the
		// view draws, scroll offset included.
		final Rect visibleRect = new Rect();
		view.getDrawingRect(visibleRect);
		overlay.setBounds(visibleRect);
		// attachTo has to run before the check below, since it is what sets viewRef.
		overlay.attachTo(view, null);
		// A non-null viewRef target means the view is a FrameLayout and the foreground slot is
		// used; otherwise the drawable goes on the view's overlay.
		if ((overlay.viewRef != null ? (FrameLayout) overlay.viewRef.get() : null) != null) {
			((overlay.viewRef != null ? (FrameLayout) overlay.viewRef.get() : null)).setForeground(overlay);
		}
		else {
			view.getOverlay().add(overlay);
		}
	}

	/**
	 * Detaches an OverlayDrawable from its view.
	 * @param overlay The OverlayDrawable to detach
	 * @param view The view to which the OverlayDrawable is attached
	 */
	public static void detach(OverlayDrawable overlay, View view) {
		// A null overlay is ignored, so detaching twice or before attaching does nothing.
		if (overlay == null) {
			return;
		}
		// This picks the same branch attach used, so the drawable is removed from wherever it was
		// added.
		if ((overlay.viewRef != null ? (FrameLayout) overlay.viewRef.get() : null) != null) {
			((overlay.viewRef != null ? (FrameLayout) overlay.viewRef.get() : null)).setForeground(null);
		}
		else {
			view.getOverlay().remove(overlay);
		}
	}

}
