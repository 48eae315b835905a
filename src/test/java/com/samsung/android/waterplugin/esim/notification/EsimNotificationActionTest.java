/*
 * Sends the activating broadcast explicitly to the receiver by package and class name and drains
 * the main looper so it is delivered. It then checks that the started intent targets the dialog
 * activity, is declared, and keeps the action and deviceid. Last, it builds that activity and
 * expects a dialog to have been shown.
 */
package com.samsung.android.waterplugin.esim.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The watch's eSIM plan: a tap on the "activating" notification, which the companion service
 * re-sends to the plug-in's receiver by class name, opens the activating popup for that watch.
 */
@RunWith(AppTestRunner.class)
public class EsimNotificationActionTest {
    /**
     * Action the receiver must pass on unchanged to the activity it starts.
     */
    private static final String ACTIVATING =
            "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ACTIVATING_MESSAGE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void activatingTapOpensTheActivatingPopupForTheWatch() throws Exception {
        // Naming the receiver's class makes the broadcast explicit, so delivery does not depend on
        // an intent filter matching the action.
        app.sendBroadcast(new Intent(ACTIVATING)
                .setClassName(app, "com.samsung.android.waterplugin.esim.notification.EsimNotificationActionReceiver")
                .putExtra("deviceid", "watch-1"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(EsimNotificationDialog.class.getName(), opened.getComponent().getClassName());
        // getActivityInfo throws for an undeclared activity, which is why the test declares throws
        // Exception.
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        assertEquals(ACTIVATING, opened.getAction());
        assertEquals("watch-1", opened.getStringExtra("deviceid"));

        Robolectric.buildActivity(EsimNotificationDialog.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the last dialog shown, so a non-null result means the activity
        // opened one.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
