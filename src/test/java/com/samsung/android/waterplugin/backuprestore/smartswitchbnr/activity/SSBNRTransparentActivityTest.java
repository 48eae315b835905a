/*
 * setUp clears the connected watch address kept in BnRDeviceInfoUtils, connects the companion
 * service client, and installs the package that the screen hands off to. Each test builds
 * SSBNRTransparentActivity with an "action" extra and reads what it started. For the permission
 * action it starts an activity for result and finishes only once a result comes back. For the
 * cloud action it opens a settings screen and finishes straight away.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Backup and restore: the Smart Switch permission request (the screen the backup notification's
 * permission tap opens, with its action) opens Smart Switch's agreement for the watch, and the
 * screen ends when the agreement answers.
 */
@RunWith(AppTestRunner.class)
public class SSBNRTransparentActivityTest {
    private static final String PERMISSION = "com.samsung.android.ssbnr.ACTION_OPEN_SS_BNR_PERMISSION_PAGE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the backup's watch is kept for the process: an earlier test's watch has no Bluetooth name here
        BnRDeviceInfoUtils.INSTANCE.setConnectedWatchBTAddress(null);
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo smartSwitch = new PackageInfo();
        smartSwitch.packageName = "com.sec.android.easyMover";
        // The package is installed before any test builds the screen, so the hand-off target is
        // present when the screen sets up.
        shadowOf(app.getPackageManager()).installPackage(smartSwitch);
    }

    @Test
    public void permissionRequestOpensSmartSwitchsAgreement() {
        ActivityController<SSBNRTransparentActivity> screen = Robolectric.buildActivity(SSBNRTransparentActivity.class,
                new Intent(app, SSBNRTransparentActivity.class).putExtra("action", PERMISSION)).setup();

        // The recorded start carries both the intent and the request code it was started with.
        ShadowActivity.IntentForResult agreement = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals("com.sec.android.easyMover.WATCH_SETUP_WIZARD_INSTALL_SMART_SWITCH_NEW", agreement.intent.getAction());
        assertEquals(10004, agreement.requestCode);
        // While the agreement is open, the screen stays alive, waiting for its result.
        assertFalse(screen.get().isFinishing());

        // receiveResult matches the intent against the recorded request and delivers
        // RESULT_CANCELED; even a cancelled answer ends the screen.
        shadowOf(screen.get()).receiveResult(agreement.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void cloudPermissionRequestOpensSettingsAndEnds() {
        ActivityController<SSBNRTransparentActivity> screen = Robolectric.buildActivity(SSBNRTransparentActivity.class,
                new Intent(app, SSBNRTransparentActivity.class)
                        .putExtra("action", "com.samsung.android.ssbnr.ACTION_OPEN_SCLOUD_PERMISSION_PAGE")).setup();

        // The settings screen is started and the screen finishes within the same setup, with no
        // result awaited.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadowOf(screen.get()).getNextStartedActivity().getAction());
        assertTrue(screen.get().isFinishing());
    }
}
