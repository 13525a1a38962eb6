package com.welbemex.beacon.dependencies;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.cash.sqldelight.driver.android.AndroidSqliteDriver;
import com.welbemex.beacon.common.database.DatabaseSchema;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the database driver each time it is invoked; it holds no cached instance.
 */
public final class DatabaseFactoryProvider extends Lambda implements Function0 {
    public final BeaconDependencies dependencies;

    public DatabaseFactoryProvider(BeaconDependencies beaconDependencies) {
        super(0);
        this.dependencies = beaconDependencies;
    }

    @Override
    public final Object invoke() {
        Context context = this.dependencies.context;
        Intrinsics.checkNotNullParameter(context, "context");
        AndroidSqliteDriver.Callback callback = new AndroidSqliteDriver.Callback(DatabaseSchema.INSTANCE);
        // The database file is named beacon.db; the false is the no-backup-directory flag and 20
        // the statement cache size.
        return new AndroidSqliteDriver(DatabaseSchema.INSTANCE, context, "beacon.db", new FrameworkSQLiteOpenHelperFactory(), callback, 20, false);
    }
}
