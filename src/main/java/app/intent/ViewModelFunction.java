/*
 * A RowMapper whose kind selects its job. Kind 0 pushes the bitmap held in ImageState.bitmap, or
 * null, into a V_2 target. Other kinds pass a RequestResultBase and the target's toast presenter
 * to ContentPipelineController2.loadContent. Both return Done.instance.
 */
package app.intent;

import android.graphics.Bitmap;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.V_2;

import app.content.ContentPipelineController2;
import app.content.RequestResultBase;

import app.di.EntryPointDependenciesImpl;
import app.function.RowMapper;
import lang.Done;
import util.Checks;

public final class ViewModelFunction implements RowMapper {
    public final int kind;
    public final Object target;

    public ViewModelFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                V_2 liveData = (V_2) target;
                Boolean viewOnly = (Boolean) p;
                Q_2 cameraLiveData = ImageState.bitmap;
                Bitmap freezeImage = (Bitmap) cameraLiveData.d();
                // The bitmap is passed on only when it exists and viewOnly is true. A missing
                // bitmap or a false viewOnly both give null. viewOnly is checked for null only
                // when a bitmap exists.
                if (freezeImage != null) {
                    Checks.checkValue(viewOnly);
                    if (!viewOnly.booleanValue()) {
                        freezeImage = null;
                    }
                } else {
                    freezeImage = null;
                }
                liveData.k(freezeImage);
                return Done.instance;
            }
            default: {
                EntryPointDependenciesImpl contentLoader = (EntryPointDependenciesImpl) target;
                RequestResultBase result = (RequestResultBase) p;
                // A null result is rejected before loading starts.
                Checks.checkParameter(result, "it");
                ContentPipelineController2.loadContent(contentLoader.getToastPresenter2(), result);
                return Done.instance;
            }
        }
    }
}
