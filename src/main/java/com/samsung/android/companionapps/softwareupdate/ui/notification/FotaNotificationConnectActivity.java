package com.samsung.android.companionapps.softwareupdate.ui.notification;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Opened from an update notification: starts the update flow as the settings entry does, which
 * brings up the screen of the current state, and closes itself.
 */
public class FotaNotificationConnectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.I("opened from notification: " + getIntent().getSerializableExtra("companionapp.softwareupdate.NOTIFICATION_TYPE_KEY"));
        StateHandler.getInstance(getApplicationContext()).companionInit();
        finish();
    }
}
