package com.samsung.android.waterplugin.selfdiagnostics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.selfdiagnostics.fragments.SDWatchAppInstallationFragment;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Self diagnostics: the companion service's request opens the watch diagnostics app's installation page. */
@RunWith(AppTestRunner.class)
public class SDBroadcastReceiverTest {

    @Test
    public void companionServiceRequestOpensTheInstallationPage() {
        Application app = RuntimeEnvironment.getApplication();

        SelfDiagnosticsUtil.sendBroadcastToOpenSDAppInstallationFragment();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SDWatchAppInstallationFragment.class.getName(), opened.getStringExtra("class"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
