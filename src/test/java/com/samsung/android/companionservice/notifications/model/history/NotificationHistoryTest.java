/*
 * Checks that a notification record inserted through the bound companion service binder is then
 * returned as the latest app detail for the watch's address, with the app's package, label and
 * posting time. setUp installs a launchable app, binds the service by its action and wraps the
 * binder in the AIDL interface, marks the address as the activated device, then pairs and connects
 * a watch with the same address through the companion SDK. It then polls the sent broadcasts until
 * a device connection state change appears. The test inserts one record and reads it back on a
 * separate thread, retrying because the history is written asynchronously.
 */
package com.samsung.android.companionservice.notifications.model.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail;
import com.samsung.android.companionservice.aidl.notifications.Device;
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Notification history: a notification the phone sent to the watch is listed as that watch's latest. */
@RunWith(AppTestRunner.class)
public class NotificationHistoryTest {

    /**
     * The same address is used for the activated device, the paired Watch and the Device the
     * history is queried for; NODE is both the Watch's node id and the node field of the inserted
     * record.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:61";
    private static final String NODE = "node-nh";
    private static final String APP = "com.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    @Before
    public void setUp() throws Exception {
        // a phone app whose notifications go to the watch
        PackageInfo chat = new PackageInfo();
        chat.packageName = APP;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = APP;
        // The label asserted as the detail's name at the end of the test comes from this field.
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        chat.requestedPermissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
        shadowOf(app.getPackageManager()).installPackage(chat);
        ComponentName launcher = new ComponentName(APP, APP + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        // A one-element array lets the anonymous connection hand the binder out, since a local
        // variable captured by an inner class must be effectively final.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // onServiceConnected runs only when the main looper is idled, so bound[0] is null until
        // this line has run.
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch(NODE, ADDRESS, "Galaxy Watch");
        // The looper is idled after pairing and again after the connection state is set, so the
        // SDK's posted callbacks for each change run in order.
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        // the notification companion hears of the watch on the connection's worker thread, before it is announced
        for (int i = 0; i < 50 && !announced(); i++) {
            Thread.sleep(100);
        }
    }

    private boolean announced() {
        // The loop reads an array copy of the broadcast list, taken at the moment of the call.
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            // Only the action is compared; any extras of the broadcast are not checked.
            if (intent != null && "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** The watch's latest notification, asked as the watch manager does: on a binder thread (the history is read there). */
    private AppDetail latest() throws InterruptedException {
        // Holder for the result written by the caller thread and read after join.
        AppDetail[] answer = new AppDetail[1];
        Thread caller = new Thread(() -> {
            try {
                answer[0] = service.getTheLatestReceivedNotificationAppDetail(new Device(ADDRESS, true));
            } catch (Exception e) {
                // An exception here ends only the caller thread; join still returns and latest()
                // returns null, so the test's retry loop and final assertNotNull decide the
                // outcome.
                throw new AssertionError(e);
            }
        });
        caller.start();
        // join waits for the call to finish, which also makes the value written to answer[0]
        // visible to this thread.
        caller.join();
        return answer[0];
    }

    @Test
    public void theLatestNotificationSentToTheWatchIsListed() throws Exception {
        // The same timestamp is sent in the record and later expected as the history's value.
        long posted = System.currentTimeMillis();
        service.insertReceivedNotificationHistory(new ReceivedNotification(0, APP, posted, "", NODE, 1));
        // it is written on the history's own thread
        AppDetail latest = latest();
        // Up to 30 more reads 100 ms apart, about 3 s, after the first one; the loop stops at the
        // first non-null answer.
        for (int i = 0; i < 30 && latest == null; i++) {
            Thread.sleep(100);
            latest = latest();
        }

        assertNotNull(latest);
        assertEquals(APP, latest.getPackageName());
        assertEquals("Chat", latest.getName());
        // The history data carries the posting time exactly as inserted, not a time taken on
        // receipt.
        assertEquals(posted, latest.getHistoryData().getValue());
    }
}
