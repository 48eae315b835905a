package com.samsung.android.companionapps.reminder.sync;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Optional;

import host.AppTestRunner;
import host.WatchMessage;

/** The watch's reminder app asks the phone to sync. */
@RunWith(AppTestRunner.class)
public class SyncServiceTest {

    /** What the phone sends the watch over the Data Layer channel (logged as it opens the channel). */
    private static Optional<String> sentRequest(String name) {
        return ShadowLog.getLogsForTag("C_Reminder$DataLayerUtil").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("requestData: " + name)).findFirst();
    }

    @Test
    public void withNoReminderAppOnThePhoneTheWatchIsAskedForItsOwnBackup() throws InterruptedException {
        // this phone has no reminder app to sync with
        SyncService service = Robolectric.buildService(SyncService.class).create().get();

        service.onMessageReceived(WatchMessage.of("/w_reminder/sync_operation_v2", "watch-node", "{}"));

        // the synchronizer works on its own thread
        for (int i = 0; i < 50 && !sentRequest("smart_switch_backup_v2").isPresent(); i++) {
            Thread.sleep(100);
        }
        String sent = sentRequest("smart_switch_backup_v2").orElseThrow(() -> new AssertionError("no fallback sent"));
        assertTrue(sent, sent.contains("REQUEST_BACKUP_REMINDER_FOR_WATCH"));
    }
}
