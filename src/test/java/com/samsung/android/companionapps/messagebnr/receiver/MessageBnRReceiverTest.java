/*
 * Sends the backup-request broadcast and checks that the receiver starts the backup service with
 * the same action and SESSION_KEY extra. Idling the main looper before the clear drops services
 * started during app start, and idling after the send lets the receiver run.
 */
package com.samsung.android.companionapps.messagebnr.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A phone-migration request for the watch's messages reaches the backup service. */
@RunWith(AppTestRunner.class)
public class MessageBnRReceiverTest {
    @Test
    public void backupRequestStartsTheBackupServiceWithTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_MESSAGE_FOR_WATCH")
                .putExtra("SESSION_KEY", "key");
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(request);
        ShadowLooper.idleMainLooper();

        // The first service started after the clear, so it is the one the receiver started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.companionapps.messagebnr.service.MessageBnRService",
                started.getComponent().getClassName());
        assertEquals(request.getAction(), started.getAction());
        assertEquals("key", started.getStringExtra("SESSION_KEY"));
    }
}
