package welbemex.kurogo.login;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    /**
     * Every bind receives this same static Binder, which exposes no methods.
     */
    public static final Binder binder = new Binder();

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Names this service in a Custom Tab intent, for the browser to bind while the tab shows.
     */
    public static void keepAlive(Intent customTabIntent, Context context) {
        customTabIntent.putExtra("android.support.customtabs.extra.KEEP_ALIVE", new Intent(context, KeepAliveService.class));
    }
}
