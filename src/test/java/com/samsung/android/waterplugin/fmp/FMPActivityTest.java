package com.samsung.android.waterplugin.fmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The find-my-phone alarm screen, opened by name for a watch as the companion service's FMPManager
 * opens it: it says it is shown, and when it closes it tells why (the companion service's closing
 * request, or the user finding the phone).
 */
@RunWith(AppTestRunner.class)
public class FMPActivityTest {
    private Application app;
    private ActivityController<FMPActivityPortrait> alarm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Do Not Disturb is off, as the platform reports it on a device.
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 0);
        Intent open = new Intent().setComponent(new ComponentName(app.getPackageName(), "com.samsung.android.waterplugin.fmp.FMPActivityPortrait"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("device_id", "watch-1");
        // the screen's circles turn for ever, and Robolectric plays such an animation's first turn
        // (30 s) at 16 ms a frame; frames of 30 s play it in one
        ShadowChoreographer.setFrameDelay(Duration.ofSeconds(30));
        alarm = Robolectric.buildActivity(FMPActivityPortrait.class, open).setup();
        assertEquals("watch-1", last("com.samsung.android.waterplugin.FMP_ACTIVITY_RESUMED").getStringExtra("device_id"));
    }

    private Intent last(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    private Intent closeAfter(String broadcast) {
        app.sendBroadcast(new Intent(broadcast).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarm.get().isFinishing());
        alarm.pause().stop().destroy();
        Intent destroyed = last(TaskObserver.ACTIVITY_DESTROYED_INTENT);
        assertEquals("watch-1", destroyed.getStringExtra("device_id"));
        return destroyed;
    }

    @Test
    public void companionServicesClosingRequestClosesIt() {
        assertEquals("cmd_received", closeAfter("com.samsung.android.waterplugin.FMP_ACTIVITY_CLOSING_REQ").getStringExtra("reason"));
    }

    @Test
    public void screenOffMeansThePhoneWasFound() {
        assertEquals("found_device", closeAfter(Intent.ACTION_SCREEN_OFF).getStringExtra("reason"));
    }
}
