/*
 * Forwards a notification tap to ModuleActivity on resume, then closes itself. A missing or empty
 * url extra opens ModuleActivity with no extras. Otherwise the url is passed under two keys, along
 * with a notification-received STATE marker.
 */
package welbemex.kurogo.activity;

import android.content.Intent;
import android.os.Bundle;

import base.ThemedActivity;
import timber.log.Timber;

public class NotificationActivity extends ThemedActivity {

    @Override
    public final void onResume() {
        super.onResume();
        Bundle extras = getIntent().getExtras();
        String url = null;
        if(extras != null) {
            // The default is returned when the key is absent or maps to null, so those cases reach
            // the empty-URL branch below.
            url = extras.getString("url", "");
        }
        if (extras == null || url == null || url.isEmpty()) {
            Intent otherIntent = new Intent(this, ModuleActivity.class);
            Timber.w("notification activity did not send url to open");
            startActivity(otherIntent);
            finish();
        } else {
            Timber.i("Opening URL for active app: " + url);
            Intent otherIntent = new Intent(this, ModuleActivity.class);
            otherIntent.putExtra("url", url);
            otherIntent.putExtra("NotificationActivity", url);
            otherIntent.putExtra("STATE", "STATE_NOTIFICATION_RECEIVED");
            startActivity(otherIntent);
            finish();
        }

    }
}
