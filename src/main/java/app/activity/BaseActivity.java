package app.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import java.util.Iterator;

import app.auth.PluginRegistry;
import plugin.ServicePluginEntry;
import plugin.PluginListener;
import welbemex.kurogo.application.KurogoApplication;
import permissions.PermissionResults;

import appcompat.CompatActivity;
import logging.AppLog;

public class BaseActivity extends CompatActivity {
    public static final String TAG = "p";

    /**
     * Callable from any thread. The toast is posted to the current activity's UI thread, and if no
     * activity is current the message is dropped.
     */
    public static void showToastErrorFromCallback(final int message){
        Activity act = KurogoApplication.instance.currentActivity;
        if(act != null)
            act.runOnUiThread(new ToastMessageTask(message));//popup the message on the main thread
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is also posted on the event bus, so components outside the
        // activity receive it.
        KurogoApplication.instance.eventBus.post(new ActivityResultEventPayload(requestCode, resultCode, intent));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(Color.BLACK);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        AppLog.instance.d("permission result in SUPER!!!", new Object[0]);
        // Permission results are routed by request code to PermissionResults after the framework
        // handling.
        PermissionResults.dispatch(iArr,requestCode);
    }

    @Override
    public final void onStart(){
        super.onStart();

        //search for service implementing PluginListener and call their onEvent()
        if(PluginRegistry.servicePlugins.size() > 0){
            Iterator iterator = PluginRegistry.servicePlugins.iterator();
            while (iterator.hasNext()) {
                Service service = ((ServicePluginEntry) iterator.next()).service;
                if (service != null)
                    ((PluginListener) service).onEvent();
            }
        }
    }

}
