package app.intent;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.content.ContentPipelineController2;
import app.content.RequestResultBase;

import app.di.EntryPointDependenciesImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper whose kind selects an update: 0 pushes the frozen bitmap, else loads content.
 */
public final class ViewModelFunction implements Function1 {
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
                MutableLiveData liveData = (MutableLiveData) target;
                Boolean viewOnly = (Boolean) p;
                LiveData cameraLiveData = ImageState.bitmap;
                Bitmap freezeImage = (Bitmap) cameraLiveData.getValue();
                // The frozen bitmap is forwarded only when one exists and viewOnly is true;
                // otherwise null is posted.
                if (freezeImage != null) {
                    // viewOnly must be non-null once a bitmap exists.
                    Intrinsics.checkNotNull(viewOnly);
                    if (!viewOnly.booleanValue()) {
                        freezeImage = null;
                    }
                } else {
                    freezeImage = null;
                }
                liveData.postValue(freezeImage);
                return Unit.INSTANCE;
            }
            default: {
                EntryPointDependenciesImpl contentLoader = (EntryPointDependenciesImpl) target;
                RequestResultBase result = (RequestResultBase) p;
                Intrinsics.checkNotNullParameter(result, "it");
                ContentPipelineController2.loadContent(contentLoader.getToastPresenter2(), result);
                return Unit.INSTANCE;
            }
        }
    }
}
