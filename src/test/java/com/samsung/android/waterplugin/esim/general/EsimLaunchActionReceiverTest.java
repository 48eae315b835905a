/*
 * Calls the companion service's launchMobilePlan with a type and a watch id, drains the main
 * looper so posted work runs, and reads the activity the application started. The asserts pin how
 * the request maps onto the home screen's intent: a fixed "open" value and the esim2_activation
 * flag, with the watch id and type copied into deviceid and type.
 */
package com.samsung.android.waterplugin.esim.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** eSIM plans: the companion service's request to open a watch's mobile plan opens it through the home screen. */
@RunWith(AppTestRunner.class)
public class EsimLaunchActionReceiverTest {

    @Test
    public void companionServiceRequestOpensTheMobilePlanThroughTheHome() {
        Application app = RuntimeEnvironment.getApplication();

        CsEsimUtil.launchMobilePlan(app, "oobe", "watch-1");
        shadowOf(Looper.getMainLooper()).idle();

        // The start is made from the application, so the intent is popped from its shadow; the
        // null check gives a clear failure when nothing opened.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gw_open_mobile_plan", opened.getStringExtra("open"));
        // getBooleanExtra defaults to false here, so a missing flag fails the check.
        assertTrue(opened.getBooleanExtra("esim2_activation", false));
        assertEquals("watch-1", opened.getStringExtra("deviceid"));
        assertEquals("oobe", opened.getStringExtra("type"));
    }
}
