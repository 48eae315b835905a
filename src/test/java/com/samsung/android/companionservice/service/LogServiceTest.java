/*
 * Checks that starting the application requests LogService, then builds that service from the
 * captured start intent and reads its dump. Binding the main service by its action starts the
 * companions. After that, an activated address is stored and a watch with that address is paired
 * through the companion SDK's watch API, so the dump has a device to report. The dump is written
 * to a StringWriter and searched for the activated id, the paired watch's entry and a process
 * restart record.
 */
package com.samsung.android.companionservice.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs: the app's start starts the log service, whose dump reports the known watches and the connection history. */
@RunWith(AppTestRunner.class)
public class LogServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:30";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartStartsTheLogServiceAndItsDumpReportsTheChosenWatch() {
        Intent started = null;
        // Drains every start request queued on the shadow application and keeps the last one that
        // names LogService; intents with no component are skipped.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent() != null && LogService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertNotNull(started);

        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        // Calling queryLocalInterface only touches the binder; BIND_AUTO_CREATE is
                        // what creates the service.
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-30", ADDRESS, "Galaxy Watch"));
        // Idles again so that callbacks the pairing posted to the main looper run before the
        // service is built.
        shadowOf(Looper.getMainLooper()).idle();

        // startCommand with flags 0 and start id 1 runs onStartCommand on the captured intent, as
        // the system would after the start request.
        LogService service = Robolectric.buildService(LogService.class, started).create().startCommand(0, 1).get();
        StringWriter out = new StringWriter();
        service.dump(null, new PrintWriter(out, true), new String[0]);

        String dump = out.toString();
        assertTrue(dump, dump.contains("activatedDeviceId : " + ADDRESS));
        assertTrue(dump, dump.contains(ADDRESS + " - [notified") && dump.contains("Galaxy Watch:node-30"));
        assertTrue(dump, dump.contains("process_restart"));
    }
}
