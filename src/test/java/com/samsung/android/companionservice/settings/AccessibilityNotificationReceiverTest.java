/*
 * Checks that the notification action receiver turns the getTalkBack setting on for the activated
 * watch and removes the notification with id 1869. After binding the main service, the test pairs
 * a watch and makes its address the activated one. It posts a notification under that id
 * beforehand, then sends an explicit broadcast with onOff true to the receiver. Finally it reads
 * the stored setting for the watch's node id and checks that the notification is gone.
 */
package com.samsung.android.companionservice.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Settings sync: the TalkBack notification's action turns TalkBack on for the activated watch and clears the notification. */
@RunWith(AppTestRunner.class)
public class AccessibilityNotificationReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:B1";
    private static final String NODE = "node-tb";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theActionTurnsTalkBackOnForTheActivatedWatch() {
        // the settings companion starts with the service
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
        // Pairing links the address to node-tb; the receiver has to resolve the activated address
        // to that node, which is the one the parser is asked about below.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch(NODE, ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.notify(1869, new Notification.Builder(app, "talkback").setContentTitle("TalkBack").build());

        // An explicit component makes the broadcast reach only this receiver; idling the looper
        // then delivers it.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, AccessibilityNotificationReceiver.class)).putExtra("onOff", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsDataItemParser.INSTANCE.getTalkBack(app, NODE));
        assertNull(shadowOf(notifications).getNotification(1869));
    }
}
