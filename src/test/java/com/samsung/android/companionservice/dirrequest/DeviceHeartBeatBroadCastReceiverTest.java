package com.samsung.android.companionservice.dirrequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Device information report: each heartbeat alarm keeps the time of the next one, a server cycle on. */
@RunWith(AppTestRunner.class)
public class DeviceHeartBeatBroadCastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHeartbeatKeepsTheNextBeatOneCycleOn() throws Exception {
        // the report's companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // the server's last answer: a beat every 3 days
        DeviceHeartBeat cycle = new DeviceHeartBeat();
        cycle.cycle = 3;
        SelloutInfoProvider stored = new SelloutInfoProvider(app);
        stored.updateDeviceHeartBeat(cycle);
        long before = System.currentTimeMillis();

        // the alarm's broadcast, as the alarm manager delivers it
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, DeviceHeartBeatBroadCastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        long threeDays = 3 * 86_400_000L;
        // written from the receiver's own thread
        for (int i = 0; i < 50 && stored.getNextHeartBeatAlarmTime() < before + threeDays; i++) {
            Thread.sleep(100);
        }

        long next = stored.getNextHeartBeatAlarmTime();
        assertTrue(next >= before + threeDays && next <= System.currentTimeMillis() + threeDays);
    }
}
