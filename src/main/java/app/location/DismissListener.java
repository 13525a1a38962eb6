/*
 * Clears the owning locate-site request's dialog reference when its dialog is dismissed, so the
 * request stops pointing at a closed dialog.
 */
package app.location;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final LocateSiteRequest owner;

    public DismissListener(LocateSiteRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.dialog = null;
    }
}
