/*
 * Sends the component-state-check broadcast to the app, then reads the reboot receiver's enabled
 * state to learn whether the check turned the plug-in's other components off. One test disables
 * the companion service first and expects the reboot receiver off while the control receiver stays
 * on. The other leaves the service alone and expects the reboot receiver not to be disabled.
 */
package com.samsung.android.companionservice.pluginenabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.samsung.android.companionservice.dirrequest.DeviceRebootBroadCastReceiver;
import com.samsung.android.companionservice.service.WRCompanionService;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Plug-in control: the state check turns the rest of the plug-in off once its service was turned off, and only then. */
@RunWith(AppTestRunner.class)
public class MyPackageControlReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    /**
     * The reboot receiver's state is the sign that the check has acted, so it is what check()
     * polls.
     */
    private final ComponentName bootReceiver = new ComponentName(app, DeviceRebootBroadCastReceiver.class);

    private void check() throws InterruptedException {
        // setPackage limits the broadcast to this app, so only the app's own receivers get it.
        app.sendBroadcast(new Intent(MyPackageControlReceiver.ACTION_COMPONENT_STATE_CHECK).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // the check runs on a background coroutine
        for (int i = 0; i < 30 && pm.getComponentEnabledSetting(bootReceiver) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED; i++) {
            // The check polls up to 30 times, 100 ms apart, which is about three seconds, and
            // stops early once the receiver is disabled. In the enabled-service test it always
            // waits the full time, so the assertion runs only after the check has had its chance
            // to act.
            Thread.sleep(100);
        }
    }

    @Test
    public void aDisabledServiceTakesTheOtherComponentsWithIt() throws Exception {
        // the app's start has run its posted work
        shadowOf(Looper.getMainLooper()).idle();
        // DONT_KILL_APP keeps the app process running while the service is disabled.
        pm.setComponentEnabledSetting(new ComponentName(app, WRCompanionService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // This must follow the disable, so that the check sees the service already off.
        check();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(bootReceiver));
        // The control receiver itself stays on, since a disabled receiver could not take the next
        // check broadcast.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, MyPackageControlReceiver.class)));
    }

    @Test
    public void anEnabledServiceLeavesEverythingOn() throws Exception {
        check();

        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(bootReceiver));
    }
}
