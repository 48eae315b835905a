package com.samsung.android.companionapps.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.samsung.android.companionapps.worldclock.helper.WCPrefManager;
import com.samsung.android.companionapps.worldclock.receiver.ClockPackageAddRemReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The world clock companion starts watching the clock app once the watch's setup has finished. */
@RunWith(AppTestRunner.class)
public class WCCompanionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The companion is a process-wide object: other tests' setup broadcasts may have started it. */
    @Before
    public void setUp() {
        // a phone's Bluetooth adapter has an address (the gallery's welcome message sends it)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        WCCompanion.INSTANCE.setWCReceiverRegistered(false);
        WCCompanion.INSTANCE.setClockPackageAddRemReceiverRegistered(false);
        WCCompanion.INSTANCE.setClockPackageDataClearedReceiverRegistered(false);
    }

    @After
    public void tearDown() {
        WCCompanion.INSTANCE.destroy(app);
    }

    /** Other companions of the started app watch packages too; this looks for the world clock's. */
    private boolean watchesPackageChanges() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof ClockPackageAddRemReceiver
                    && w.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nothingStartsBeforeSetupHasFinished() {
        WCCompanion.init(app);

        assertFalse(WCPrefManager.Companion.isOOBEFinished(app));
        assertFalse(watchesPackageChanges());
    }

    @Test
    public void setupFinishedBroadcastStartsTheCompanion() {
        // as the host sends it: the watch's node id and Bluetooth address
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_node_id", "node1")
                .putExtra("oobe_finish_device_address", "00:11:22:33:44:55"));
        ShadowLooper.idleMainLooper();

        assertTrue(WCPrefManager.Companion.isOOBEFinished(app));
        assertTrue(watchesPackageChanges());
    }

    /** Clearing the clock app's data starts the companion again; its city list is still watched once. */
    @Test
    public void clockDataClearedKeepsOneCityObserver() {
        PackageInfo clock = new PackageInfo();
        clock.packageName = "com.sec.android.app.clockpackage";
        clock.applicationInfo = new ApplicationInfo();
        clock.applicationInfo.packageName = clock.packageName;
        clock.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(clock);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, clock.packageName);
        WCPrefManager.Companion.setOOBEFinished(app, true);
        WCCompanion.init(app);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:" + clock.packageName))
                .putExtra(Intent.EXTRA_UID, 10123));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Uri cities = Uri.parse("content://com.sec.android.provider.stri_s1_worldclock/HOMEZONE/");
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(cities).size());
    }
}
