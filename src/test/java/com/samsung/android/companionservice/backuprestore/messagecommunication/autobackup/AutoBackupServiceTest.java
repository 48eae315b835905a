/*
 * Checks that starting the auto-backup service with its init action makes it a foreground service.
 * The service is created and sent one start command through Robolectric's service controller, and
 * the shadow then reports the last notification passed to startForeground. It is destroyed
 * afterwards, which ends its lifecycle before the next test runs.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Auto backup: the service that waits for Wi-Fi, battery and screen-off runs in the foreground. */
@RunWith(AppTestRunner.class)
public class AutoBackupServiceTest {

    @Test
    public void theInitStartPutsTheServiceInTheForegroundWithANotification() {
        Intent init = new Intent(RuntimeEnvironment.getApplication(), AutoBackupService.class)
                .setAction("com.samsung.android.companionservice.ACTION_INIT_AUTO_UPDATE");
        // create must run before startCommand, as on a device. The arguments are no flags and
        // start id 1.
        ServiceController<AutoBackupService> controller = Robolectric.buildService(AutoBackupService.class, init).create().startCommand(0, 1);

        // The shadow records a notification only when the service called startForeground during
        // the command, so null here means it stayed in the background.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        controller.destroy();
    }
}
