package com.samsung.android.companionapps.reminder.connection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import host.AppStart;
import host.AppTestRunner;

/** The host's broadcast that a watch finished its setup reaches the reminders' receiver in the manifest. */
@RunWith(AppTestRunner.class)
public class WatchConnectionReceiverTest {

    private static boolean askedForBackup() {
        return ShadowLog.getLogsForTag("C_Reminder$DataLayerUtil").stream()
                .anyMatch(l -> l.msg.startsWith("requestData: smart_switch_backup_v2"));
    }

    @Test
    public void aWatchThatFinishedItsSetupIsAskedForItsReminders() throws InterruptedException {
        AppStart.awaitCompanions();
        // the phone's own address, which other companions hearing the same broadcast send on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_node_id", "watch-node"));
        shadowOf(Looper.getMainLooper()).idle();

        // the receiver lets the data layer settle for 2 s; with no reminder app on this phone, the
        // sync asks the watch for its reminders, which the phone keeps for the watch's backup
        for (int i = 0; i < 100 && !askedForBackup(); i++) {
            Thread.sleep(100);
        }
        assertTrue(askedForBackup());
    }
}
