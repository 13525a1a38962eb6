/*
 * Runs one of two deferred jobs chosen by kind: kind 0 tints a drawable black with SRC_ATOP, which
 * keeps its transparency and is undone by BackgroundTask kind 0, and any other kind runs
 * registration on an InstallationService.
 */
package app.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.push.InstallationService;

public final class ColorFilterTask implements Runnable {
    public final int kind;
    public final Object target;

    public ColorFilterTask(Object var2,int kind){
        this.kind = kind;
        this.target = var2;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0: Drawable drawable = (Drawable)target;
                    String tag = SectionHeaderViewModel.TAG;
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    break;

            default: ((InstallationService)target).doRegistration();
        }

    }
}
