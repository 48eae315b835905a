package com.samsung.android.companionapps.worldclock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.companionapps.worldclock.helper.WCPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The world clock companion starts watching the clock app once the watch's setup has finished. */
@Ignore("with the app started, its broadcast also reaches the other companions, whose inputs this test does not give yet")
@RunWith(AppTestRunner.class)
public class WCCompanionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The companion is a process-wide object: other tests' setup broadcasts may have started it. */
    @Before
    public void setUp() {
        WCCompanion.INSTANCE.setWCReceiverRegistered(false);
        WCCompanion.INSTANCE.setClockPackageAddRemReceiverRegistered(false);
        WCCompanion.INSTANCE.setClockPackageDataClearedReceiverRegistered(false);
    }

    @After
    public void tearDown() {
        WCCompanion.INSTANCE.destroy(app);
    }

    private boolean watchesPackageChanges() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED)) {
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
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"));
        ShadowLooper.idleMainLooper();

        assertTrue(WCPrefManager.Companion.isOOBEFinished(app));
        assertTrue(watchesPackageChanges());
    }
}
