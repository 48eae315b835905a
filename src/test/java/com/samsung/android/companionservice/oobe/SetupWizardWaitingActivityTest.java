/*
 * Checks that the waiting activity, started with a watch's address, stays open until the
 * background phone switch finished broadcast arrives, and then starts the watch's main info page
 * with that address and the setup flag and finishes itself.
 */
package com.samsung.android.companionservice.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Setup wizard: the waiting screen of a background phone switch opens the watch's page once the switch is done. */
@RunWith(AppTestRunner.class)
public class SetupWizardWaitingActivityTest {

    /**
     * The same address goes into the starting intent and is expected back on the started page, so
     * both checks compare one value.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:91";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFinishedSwitchOpensTheWatchsPageAndClosesTheWait() {
        SetupWizardWaitingActivity waiting = Robolectric.buildActivity(SetupWizardWaitingActivity.class,
                new Intent(app, SetupWizardWaitingActivity.class).putExtra("device_address", ADDRESS)).setup().get();
        // Checking that the activity is still open first shows that the broadcast, and not the
        // setup, is what finishes it.
        assertFalse(waiting.isFinishing());

        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED"));
        // The broadcast is only queued on the paused main looper, so idling it runs the receiver;
        // without this step no page would have been started yet.
        shadowOf(Looper.getMainLooper()).idle();

        // If nothing was started this returns null, and the next line then fails with a
        // NullPointerException instead of an assertion.
        Intent page = shadowOf(waiting).getNextStartedActivity();
        assertEquals("com.samsung.android.waterplugin.maininfo.MainInfoActivity", page.getComponent().getClassName());
        assertEquals(ADDRESS, page.getStringExtra("device_address"));
        assertTrue(page.getBooleanExtra("is_oobe", false));
        assertTrue(waiting.isFinishing());
    }
}
