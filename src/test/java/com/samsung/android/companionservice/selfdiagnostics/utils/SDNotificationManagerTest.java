/*
 * Checks that the install notification can be posted again after its tag was cancelled. The test
 * cancels "sdnotification" first, shows the PREPARING state, then looks the notification up in the
 * shadow NotificationManager by that tag and id 2022.
 */
package com.samsung.android.companionservice.selfdiagnostics.utils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import com.samsung.android.companionservice.selfdiagnostics.enums.InstallState;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Self diagnostics: the installation notification the phone shows while the watch's diagnostics app installs. */
@RunWith(AppTestRunner.class)
public class SDNotificationManagerTest {

    @Test
    public void theInstallationProgressIsShownAgainAfterACancel() {
        Application app = RuntimeEnvironment.getApplication();
        SDNotificationManager manager = new SDNotificationManager(app);
        // The cancel comes before anything is posted; this is the case under test, and the show
        // call that follows must still post.
        manager.cancelNotification("sdnotification");

        manager.showInstallationNotification(InstallState.PREPARING);

        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification("sdnotification", 2022));
    }
}
