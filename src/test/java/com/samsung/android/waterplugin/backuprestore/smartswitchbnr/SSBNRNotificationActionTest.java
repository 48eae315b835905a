package com.samsung.android.waterplugin.backuprestore.smartswitchbnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity.SSBNRTransparentActivity;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Backup and restore: the taps on the companion service's Smart Switch backup notifications,
 * sent to the receiver it names, open the screen each action names.
 */
@RunWith(AppTestRunner.class)
public class SSBNRNotificationActionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(String action) {
        app.sendBroadcast(new Intent(action).setClassName(app, BnRConstants.SS_BNR_BROADCAST_RECEIVER_CLASS));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void restoreTapOpensTheRestorePage() {
        Intent opened = tap(BnRConstants.ACTION_OPEN_SS_RESTORE_PAGE);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SSRestoreFragment.class.getName(), opened.getStringExtra("class"));
    }

    @Test
    public void permissionTapOpensTheTransparentRequestScreenWithTheAction() throws Exception {
        Intent opened = tap(BnRConstants.ACTION_OPEN_SS_BNR_PERMISSION_PAGE);
        assertEquals(SSBNRTransparentActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        assertEquals(BnRConstants.ACTION_OPEN_SS_BNR_PERMISSION_PAGE, opened.getStringExtra("action"));
    }
}
