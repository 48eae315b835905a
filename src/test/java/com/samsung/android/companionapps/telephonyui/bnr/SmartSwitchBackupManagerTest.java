/*
 * Runs one restore job with a data path that does not exist and checks the outcome the app
 * broadcasts. The job is started with run() on the test thread, so it finishes before the
 * assertions. The last recorded broadcast must be the restore response carrying the invalid-data
 * error code, and no file sender may have been started.
 */
package com.samsung.android.companionapps.telephonyui.bnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.companionapps.telephonyui.bnr.sync.RestoreFileSenderThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import host.AppTestRunner;

/** Smart Switch restores the call settings to the watch from the backed-up data file. */
@RunWith(AppTestRunner.class)
public class SmartSwitchBackupManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRestoreWithoutItsDataFileReportsAnErrorAndSendsNothing() {
        SmartSwitchBackupManager manager = SmartSwitchBackupManager.getInstance(app);
        // manager.new binds the inner RestoreThread to the singleton manager; the file path is
        // built under the cache directory and never created.
        manager.new RestoreThread(app, new File(app.getCacheDir(), "no_backup").getPath(),
                "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE",
                "source", "1700000000000", Collections.emptyList(), "watch-node").run();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The response is expected as the last broadcast; the -1 default makes a missing ERR_CODE
        // fail the comparison.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.samsung.android.intent.action.RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE", result.getAction());
        assertEquals(SmartSwitchBackupManager.ErrorCode.INVALID_DATA, result.getIntExtra("ERR_CODE", -1));
        // a sender, once started, is either still running or has already logged its start
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof RestoreFileSenderThread));
        assertTrue(ShadowLog.getLogsForTag("RestoreFileSenderThread").isEmpty());
    }
}
