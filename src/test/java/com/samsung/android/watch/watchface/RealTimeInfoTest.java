/*
 * Builds a SimpleComplicationWatchface for the NORMAL target, creates it and drains the main
 * looper so posted work has run, then checks face-level state. One test flips the shadow
 * keyguard's locked flag and expects the face's lock state to follow it, both after an explicit
 * check request and after leaving ambient mode. The other expects setAmbient to pause and then
 * resume the shared TIME data model.
 */
package com.samsung.android.watch.watchface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** A running (NORMAL) face instance follows the device's lock state through its handler. */
@RunWith(AppTestRunner.class)
public class RealTimeInfoTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private RealTimeInfo face;

    @Before
    public void setUp() {
        face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_5", Target.NORMAL),
                Target.NORMAL, null, app.getFilesDir() + File.separator, 5);
        face.create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLockCheckReadsTheKeyguardAndTheRunningInstanceIsKnown() {
        // create is expected to register this face as the interactive instance.
        assertSame(face, RealTimeInfo.getInteractiveInstance());
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);

        shadowOf(keyguard).setIsDeviceLocked(true);
        RealTimeInfo.requestDeviceLockedStateCheck(face);
        // The check is posted, so isDeviceLocked shows the new state only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(face.isDeviceLocked());

        shadowOf(keyguard).setIsDeviceLocked(false);
        // There is no explicit check request here: the test expects leaving ambient mode to post a
        // lock check of its own.
        face.setAmbient(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(face.isDeviceLocked());
    }

    @Test
    public void ambientModePausesTheDataModelsAndWakingResumesThem() {
        // Taken from the shared manager after create, so the test expects it to be the model the
        // face already uses.
        DataModel2 time = ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");

        face.setAmbient(true);
        assertTrue(face.isInAmbientMode());
        // No looper drain comes before this check, so the pause is expected to happen inside
        // setAmbient itself.
        assertTrue(time.paused);

        face.setAmbient(false);
        assertFalse(face.isInAmbientMode());
        assertFalse(time.paused);
    }
}
