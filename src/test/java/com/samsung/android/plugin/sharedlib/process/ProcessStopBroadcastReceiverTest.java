/*
 * Registers the stop receiver for a named process, then sends two broadcasts. An unrelated action
 * must leave the current pid alive; after the stop action, Robolectric records that pid as killed.
 * The main looper is idled after each send because the broadcasts are delivered on it.
 */
package com.samsung.android.plugin.sharedlib.process;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** A process that registered the stop receiver ends when the watch manager's stop action comes. */
@RunWith(AppTestRunner.class)
public class ProcessStopBroadcastReceiverTest {
    /**
     * Each broadcast requires this permission of its receivers; granting it to the app lets the
     * app's own receiver get them.
     */
    private static final String HOST_PERMISSION = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";
    private static final String STOP_ACTION =
            "com.samsung.android.companionservice.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE";

    @After
    public void tearDown() {
        // Clearing the recorded kills keeps this test's kill of its own pid from making a later
        // wasKilled check true.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void stopActionEndsTheRegisteredProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // The watch manager sends the stop action holding its host permission.
        shadowOf(app).grantPermissions(HOST_PERMISSION);
        ProcessStopBroadcastReceiver.INSTANCE.registerBroadcastReceiver(app, "com.samsung.android.heartplugin:plugin");

        app.sendBroadcast(new Intent("some.other.ACTION"), HOST_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        app.sendBroadcast(new Intent(STOP_ACTION), HOST_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
