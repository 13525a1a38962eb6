package app.intent;

import androidx.lifecycle.MutableLiveData;

import app.pipeline.ContentRequestPipelineBinding;
import kotlin.jvm.functions.Function1;
import content.stack.ContentStack;
import content.stack.NavigationParentUpdate;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Mapper whose kind selects an update: 0 sets visibility, else changes the navigation parent.
 */
public final class NavigationParentFunction implements Function1 {
    public final int kind;
    public final Object target;

    public NavigationParentFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) target;
                Boolean open = (Boolean) p;
                // Shown when not open, or when open but no result is loaded yet; open must be
                // non-null.
                boolean show = !open.booleanValue() || ImageState.result.getValue() == null;

                liveData.postValue(show);
                return Unit.INSTANCE;
            }
            default: {
                ContentRequestPipelineBinding navigationMapper = (ContentRequestPipelineBinding) target;
                String newNavigationParent = (String) p;
                Intrinsics.checkNotNullParameter(newNavigationParent, "newNavigationParent");
                ContentStack controller = navigationMapper.contentStack;
                // The update runs as a job in the stack's scope, so this returns before it
                // completes.
                BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationParentUpdate(controller, newNavigationParent, null));
                return Unit.INSTANCE;
            }
        }
    }
}
