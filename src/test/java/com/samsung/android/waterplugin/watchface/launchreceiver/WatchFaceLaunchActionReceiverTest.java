/*
 * Broadcasts the customise action at the app's own package and checks which activity the
 * application was asked to start once the main looper has run the receiver. Both tests build their
 * intent through one helper, and the two intents differ only in whether a device id extra is
 * added. The receiver's outcome is read from the application shadow's queue of started activities.
 */
package com.samsung.android.waterplugin.watchface.launchreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The watch's request to customise a watch face on the phone opens the direct customisation screen. */
@RunWith(AppTestRunner.class)
public class WatchFaceLaunchActionReceiverTest {
    /**
     * The broadcast and the expected started intent share this action string, and the test asserts
     * that the receiver passes it through unchanged.
     */
    private static final String CUSTOMIZE = "android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent request(String deviceId) {
        // setPackage keeps the broadcast to this app's receivers. dwf_resume_edit is sent as the
        // string "true", but the started intent is asserted to carry it as a boolean, so the
        // receiver converts it.
        Intent intent = new Intent(CUSTOMIZE).setPackage(app.getPackageName())
                .putExtra("packageName", "com.example.face").putExtra("className", "com.example.face.Face")
                .putExtra("dwf_resume_edit", "true");
        // A null device id leaves the deviceId extra out entirely rather than setting it to null,
        // and the second test relies on that case.
        return deviceId == null ? intent : intent.putExtra("deviceId", deviceId);
    }

    @Test
    public void customizeRequestOpensTheDirectCustomizeScreenForTheFace() {
        app.sendBroadcast(request("watch-1"));
        // sendBroadcast only queues delivery, so idling the main looper runs the receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WatchFaceDirectCustomizeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(CUSTOMIZE, opened.getAction());
        assertEquals("com.example.face", opened.getStringExtra("packageName"));
        assertEquals("com.example.face.Face", opened.getStringExtra("className"));
        assertTrue(opened.getBooleanExtra("dwf_resume_edit", false));
    }

    @Test
    public void requestWithoutTheWatchOpensNothing() {
        app.sendBroadcast(request(null));
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns null when nothing was started, so a request without
        // deviceId must stop the receiver before it launches anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
