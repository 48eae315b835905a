/*
 * Checks that the host's open-update broadcast, whose action ends with this package's name,
 * switches the update's display state to the foreground only when it carries a caller extra.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.staticreceiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import host.AppStart;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The host opens the firmware update by a broadcast addressed to this package, naming its caller:
 * the update's screens may then come to the front.
 */
@RunWith(AppTestRunner.class)
public class ExternalEventReceiverTest {

    @Test
    public void theHostsRequestWithACallerOpensTheUpdateAndOneWithoutIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // Starts from the background state, so a request without a caller that changed it would
        // fail the first check.
        DisplayConditioner.getInstance().setBackground();
        String action = "wearable.SOFTWARE_UPDATE_" + app.getPackageName();

        // With no caller extra, the state must stay in the background after delivery.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DisplayConditioner.getInstance().isForeground());

        // The same action with caller settings must switch the state to the foreground.
        app.sendBroadcast(new Intent(action).putExtra("caller", "settings"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DisplayConditioner.getInstance().isForeground());
    }
}
