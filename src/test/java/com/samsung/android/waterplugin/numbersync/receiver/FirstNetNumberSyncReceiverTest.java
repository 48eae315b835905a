/*
 * Sends the number sync post-setup broadcast straight to the class the constants name, with its
 * action. It then checks, through Robolectric's record of started activities, that the receiver
 * opens HMSecondFragmentActivity with a "class" extra naming NumberSyncStartScreenFragment.
 */
package com.samsung.android.waterplugin.numbersync.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.numbersync.common.NSConstants;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The carrier number sync's post-register request opens the plug-in's number sync setup screen. */
@RunWith(AppTestRunner.class)
public class FirstNetNumberSyncReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void postRegisterRequestOpensTheNumberSyncSetupScreen() {
        // as the number sync service sends it: to the class it names, with its action
        app.sendBroadcast(new Intent(NSConstants.ACTION_NUMBERSYNC_POST_SETUP_REQ)
                .setClassName(app, NSConstants.NUMBERSYNC_POST_SETUP_TARGET_CLASS));
        // Broadcast delivery is posted to the main looper, so idling runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Started activities are read from the application's shadow; null here would mean the
        // broadcast opened nothing.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.samsung.android.waterplugin.numbersync.fragment.NumberSyncStartScreenFragment", opened.getStringExtra("class"));
    }
}
