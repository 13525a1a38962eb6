package welbemex.kurogo.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;

import kotlin.Unit;

/**
 * The app's start: holds the process-wide state that the screens, services and receivers reach
 * statically, reads the site setup from the manifest's meta-data and starts the DI container.
 */
public class KurogoApplication extends Application {
    public static KurogoApplication instance;
    public static Context appContext;
    public static String logTag = "Kurogo";
    public static String buildIdentifier;
    public static String versionName;
    public static String senderId;

    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Bundle metaData = metaData();
        buildIdentifier = metaData.getString("TelcharBuildIdentifier");
        versionName = metaData.getString("AppVersionName");
        senderId = metaData.getString("GCMSenderId");
        DefaultContextExtKt.startKoin(koinApplication -> {
            KoinExtKt.androidContext(koinApplication, this);
            return Unit.INSTANCE;
        });
    }

    /** The site's base URL, the manifest's "KurogoURL" meta-data. */
    public static String getBaseUrl() {
        return instance.metaData().getString("KurogoURL");
    }

    private Bundle metaData() {
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle != null ? bundle : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
