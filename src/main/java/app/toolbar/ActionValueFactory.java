package app.toolbar;

import app.content.viewmodel.ContentPageViewModelBinder;
import app.content.viewmodel.PublicChannel;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * One supplier class covers several cases chosen by kind.
 */
public final class ActionValueFactory implements Function0 {
    public final int kind;

    public ActionValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 returns the shared Unit.INSTANCE value, kind 1 a view model binder, kind 2 a channel,
        // and any other kind a new Timer.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return new ContentPageViewModelBinder();
            case 2:
                return new PublicChannel();
            default:
                return new Timer();
        }
    }
}
