/*
 * Lambda that builds a new database object from the dependencies' Android context on each
 * invocation. A configuration is created with a null name and a new callback. Its context, name,
 * callback and flag are then copied into an open helper, and that helper is wrapped with the fixed
 * arguments null and 20.
 */
package com.welbemex.beacon.dependencies;

import android.content.Context;
import com.welbemex.beacon.common.database.DatabaseSchema;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DatabaseFactoryProvider extends Lambda implements Function0 {
    public final BeaconDependencies dependencies;

    public DatabaseFactoryProvider(BeaconDependencies beaconDependencies) {
        super(0);
        this.dependencies = beaconDependencies;
    }

    @Override
    public final Object invoke() {
        Reflection.getOrCreateKotlinClass(DatabaseSchema.class);
        Context context = this.dependencies.context;
        i4.d_2.a_2 callback = new i4.d_2.a_2();
        // Throws if the dependencies hold a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        v0.b_2.b_3 configuration = new v0.b_2.b_3(context, null, callback, false);
        v0.b_2.a_2 configurationCallback = configuration.c;
        boolean useNoBackupDirectory = configuration.d;
        Context configurationContext = configuration.a;
        String name = configuration.b;
        w0.b_2 openHelper = new w0.b_2(configurationContext, name, configurationCallback, useNoBackupDirectory);
        return new i4.d_2(openHelper, null, 20);
    }
}
