package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The plug-in's notification settings changed for a watch (the broadcast the message companion's
 * start listens for): whether the watch takes message notifications is read from the host
 * manager's notification settings and kept for the watch's sync.
 */
@RunWith(AppTestRunner.class)
public class NotificationSettingReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWatchWhoseSettingsDoNotAllowMessagesIsKeptAsMessagesOff() throws Exception {
        WatchSyncPreference pref = WatchSyncPreference.getPref(app, "node-4");
        pref.setMessageAppEnabled(true);

        // the manager has no notification setting allowing the messaging app on this watch
        app.sendBroadcast(new Intent(NotificationSettingReceiver.APPS_UPDATED).putExtra("nodeId", "node-4"));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && pref.isMessageAppEnabled(); i++) {
            Thread.sleep(50);
        }

        assertFalse(pref.isMessageAppEnabled());
    }
}
