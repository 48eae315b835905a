package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** Phone migration asks for the decline messages' backup; the answer goes back to Smart Switch. */
@RunWith(AppTestRunner.class)
public class RejectMsgSmartSwitchReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent awaitResponse(String action) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + action);
    }

    @Test
    public void aBackupWithNowhereToSaveAnswersFailureWithTheSession() throws Exception {
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch").putExtra("EXPORT_SESSION_TIME", "t1"));

        Intent response = awaitResponse("com.samsung.android.intent.action.RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH");
        assertEquals(1, response.getIntExtra("RESULT", -1));
        assertEquals(3, response.getIntExtra("ERR_CODE", -1));
        assertEquals("SmartSwitch", response.getStringExtra("SOURCE"));
        assertEquals("t1", response.getStringExtra("EXPORT_SESSION_TIME"));
    }
}
