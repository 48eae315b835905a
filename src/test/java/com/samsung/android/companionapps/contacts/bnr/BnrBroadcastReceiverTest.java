/*
 * Sends the backup request broadcast with a save path under an authority that no provider in the
 * test serves. It idles the main looper so the manifest receiver handles the request, then takes
 * the first response among the broadcasts the shadow application recorded. The answer must carry
 * RESULT 1 and REQ_SIZE 0, with SOURCE and EXPORT_SESSION_TIME echoed back unchanged.
 */
package com.samsung.android.companionapps.contacts.bnr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Smart Switch asks the manifest receiver for the watch's call log backup and gets its answer as a broadcast. */
@RunWith(AppTestRunner.class)
public class BnrBroadcastReceiverTest {
    @Test
    public void aBackupThatCannotBeWrittenIsAnsweredWithAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.sec.android.intent.action.REQUEST_BACKUP_CALLLOG_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch")
                .putExtra("EXPORT_SESSION_TIME", "1700000000")
                .putStringArrayListExtra("SAVE_PATH_URIS",
                        new ArrayList<>(Collections.singletonList("content://com.example.nobody/tree/backup"))));
        shadowOf(Looper.getMainLooper()).idle();

        // Throws an AssertionError with a message when no response was sent, instead of leaving a
        // null answer to fail later.
        Intent answer = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.sec.android.intent.action.RESPONSE_BACKUP_CALLLOG_FOR_WATCH".equals(i.getAction()))
                .findFirst().orElseThrow(() -> new AssertionError("no answer to Smart Switch"));
        // The default of -1 makes a missing extra fail the check instead of matching 0 or 1.
        assertEquals(1, answer.getIntExtra("RESULT", -1));
        assertEquals(0, answer.getIntExtra("REQ_SIZE", -1));
        assertEquals("SmartSwitch", answer.getStringExtra("SOURCE"));
        assertEquals("1700000000", answer.getStringExtra("EXPORT_SESSION_TIME"));
    }
}
