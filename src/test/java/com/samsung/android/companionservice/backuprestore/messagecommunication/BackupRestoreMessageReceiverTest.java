/*
 * Feeds cloud-backup messages from the watch into the receiver service and checks two things: the
 * broadcast the backup screen gets and the next auto-backup time in device-protected preferences.
 * Setup binds the companion service so the backup companion starts, sets the watch address that
 * companion keeps, and creates the receiver. Each message goes to onMessageReceived and the main
 * looper is idled. The tests then search the recorded broadcasts by action and read the schedule
 * under the address joined with the schedule key.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils;
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Cloud backup: the watch's backup results reach the backup screen, and a finished backup schedules the next one. */
@RunWith(AppTestRunner.class)
public class BackupRestoreMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:29";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackupRestoreMessageReceiver receiver;

    @Before
    public void setUp() {
        // the backup companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Runs the bind on the main looper before the watch address is set and the receiver is
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        // the watch being backed up, as the backup companion keeps it
        BnRDeviceInfoUtils.INSTANCE.setConnectedWatchBTAddress(ADDRESS);
        receiver = Robolectric.buildService(BackupRestoreMessageReceiver.class).create().get();
    }

    private void watchReportsBackupComplete(int result) {
        // msgType 3 with an empty data array; the result is the only field the tests vary.
        receiver.onMessageReceived(WatchMessage.of("/watch_samsung_cloud", "node-29", "{\"msgType\":3,\"msgId\":\"bnr_backup_complete\","
                + "\"result\":" + result + ",\"reason\":0,\"data\":[],\"nodeId\":\"node-29\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent backupBroadcast() {
        // Copies the recorded broadcasts to an array first, so the scan works on a snapshot.
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.waterplugin.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The next auto backup time, under the key the auto backup service and timer read it by. */
    private long nextAutoBackup() {
        SharedPreferences settings = app.createDeviceProtectedStorageContext()
                .getSharedPreferences("auto_backup_settings", Context.MODE_PRIVATE);
        // Gives -1 when no schedule is stored, which the failed-backup test expects.
        return settings.getLong(ADDRESS + AutoBackupUtils.AUTO_BACKUP_SCHEDULE, -1L);
    }

    @Test
    public void aFinishedBackupIsAnnouncedAndTheNextOneIsScheduledADayLater() {
        // Read before the message is sent, so the window below brackets the moment the receiver
        // computed its schedule.
        long before = System.currentTimeMillis();

        watchReportsBackupComplete(0);

        Intent announced = backupBroadcast();
        assertNotNull(announced);
        assertEquals("bnr_backup_complete", announced.getStringExtra("msgId"));
        assertEquals(0, announced.getIntExtra("result", -1));
        long next = nextAutoBackup();
        // Example: with a start time t, the stored time must lie between t + 86400000 and the time
        // of this check + 86400000. A schedule of "now plus one day" passes however many
        // milliseconds the handling took.
        assertTrue(next >= before + DAY && next <= System.currentTimeMillis() + DAY);
    }

    @Test
    public void aProgressReportBeforeAnyItemIsPassedOnToTheBackupScreen() {
        // the watch's first progress report, sent before it has listed any item
        receiver.onMessageReceived(WatchMessage.of("/watch_samsung_cloud", "node-29", "{\"msgType\":3,\"msgId\":\"bnr_backup_progress\","
                + "\"result\":0,\"reason\":0,\"data\":[],\"nodeId\":\"node-29\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent announced = backupBroadcast();
        assertNotNull(announced);
        assertEquals("bnr_backup_progress", announced.getStringExtra("msgId"));
    }

    @Test
    public void aFailedBackupIsAnnouncedButSchedulesNothing() {
        // A result other than 0: the broadcast still goes out carrying 3, but the schedule read
        // below stays at its default.
        watchReportsBackupComplete(3);

        Intent announced = backupBroadcast();
        assertNotNull(announced);
        assertEquals(3, announced.getIntExtra("result", -1));
        assertEquals(-1L, nextAutoBackup());
    }
}
