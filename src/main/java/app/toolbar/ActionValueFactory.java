/*
 * Supplier whose result is chosen by the kind fixed at construction: 0 returns the static
 * m4.m_2.a, 1 a new ContentPageViewModelBinder, 2 a new PublicChannel.
 */
package app.toolbar;

import app.content.viewmodel.ContentPageViewModelBinder;
import app.content.viewmodel.PublicChannel;
import app.function.Supplier;

import java.util.Timer;

public final class ActionValueFactory implements Supplier {
    public final int kind;

    public ActionValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object supply() {
        switch (kind) {
            case 0:
                return m4.m_2.a;
            case 1:
                return new ContentPageViewModelBinder();
            case 2:
                return new PublicChannel();
            // Every other kind, negatives included, lands here, so each call makes a fresh Timer.
            default:
                return new Timer();
        }
    }
}
