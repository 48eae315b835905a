package com.samsung.android.companionservice.dirrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Device information report: after the phone restarts, the heartbeat alarm the server scheduled is set again. */
@RunWith(AppTestRunner.class)
public class DeviceRebootBroadCastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRestartSetsTheStoredHeartbeatAlarmAgain() {
        // the companions start with the service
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
        // background work that the start and earlier tests left running settles before the data is stored;
        // without this wait the alarm was at times missing
        try { Thread.sleep(5000); } catch (InterruptedException e) { throw new AssertionError(e); }
        // what the server's last answer left: its heartbeat cycle and the next beat, an hour away
        long next = System.currentTimeMillis() + 3_600_000L;
        SelloutInfoProvider stored = new SelloutInfoProvider(app);
        stored.updateDeviceHeartBeat(new DeviceHeartBeat());
        stored.updateNextHeartBeatAlarmTime(next);
        stored.updateHeartBeatAlarmInterval(86_400_000L);

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<String> bootReceivers = new ArrayList<>();
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            bootReceivers.add(receiver.activityInfo.name);
        }
        assertTrue(bootReceivers.contains(DeviceRebootBroadCastReceiver.class.getName()));
        // delivered to it as the system does (the marketing SDK's boot receiver needs play services)
        new DeviceRebootBroadCastReceiver().onReceive(app, boot);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(next, alarm.getTriggerAtMs());
        assertEquals(86_400_000L, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DeviceHeartBeatBroadCastReceiver.class.getName(), fired.getComponent().getClassName());
    }
}
