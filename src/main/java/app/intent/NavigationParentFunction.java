/*
 * A RowMapper with two branches chosen by kind. Kind 0 feeds a visibility flag to a V_2 target.
 * Any other kind treats the target as a ContentRequestPipelineBinding whose content stack gets a
 * new navigation parent. Both branches return Done.instance.
 */
package app.intent;

import tasks.CoroutineBuilders;

import androidx.lifecycle.V_2;

import app.pipeline.ContentRequestPipelineBinding;
import app.function.RowMapper;
import content.stack.ContentStack;
import content.stack.NavigationParentUpdate;
import lang.Done;
import util.Checks;

public final class NavigationParentFunction implements RowMapper {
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
                V_2 liveData = (V_2) target;
                Boolean open = (Boolean) p;
                // show is false only when open is true and ImageState.result.d() is non-null. A
                // null open throws on unboxing.
                boolean show = !open.booleanValue() || ImageState.result.d() == null;

                liveData.k(show);
                return Done.instance;
            }
            default: {
                ContentRequestPipelineBinding navigationMapper = (ContentRequestPipelineBinding) target;
                String newNavigationParent = (String) p;
                // A null parent is rejected before any job is launched.
                Checks.checkParameter(newNavigationParent, "newNavigationParent");
                ContentStack controller = navigationMapper.contentStack;
                // The update runs as a job on the content stack's scope. invoke returns without
                // waiting for it.
                CoroutineBuilders.launchJob(controller.scope, null, null, new NavigationParentUpdate(controller, newNavigationParent, null), 3);
                return Done.instance;
            }
        }
    }
}
