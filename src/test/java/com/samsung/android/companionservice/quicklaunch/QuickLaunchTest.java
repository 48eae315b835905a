package com.samsung.android.companionservice.quicklaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener;
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Quick launch: what the settings screen chooses for a paired watch's double press is kept for that
 * watch and told to the screen's listener. (The watch's own data items can't be delivered here: the
 * data layer's DataHolder fails the JVM's verifier.)
 */
@RunWith(AppTestRunner.class)
public class QuickLaunchTest {

    /** A watch of its own for each test: the connection layer tells a state once per address in a run. */
    private static int watches;
    private final String address = "AA:BB:CC:DD:EE:" + (21 + watches++);
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;
    private final List<QuickLaunchData> told = new ArrayList<>();

    @Before
    public void bindAndConnect() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        // the watch the user chose, as the service keeps it
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch("node-ql-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        // the companions hear of it on the connection's worker thread, before it is announced
        for (int i = 0; i < 50 && !announced(); i++) {
            Thread.sleep(100);
        }
        service.registerQuickLaunchChangeListener("screen", new IQuickLaunchChangeListener.Stub() {
            @Override
            public void onQuickLaunchDataChange(QuickLaunchData data) {
                told.add(data);
            }
        });
    }

    private boolean announced() {
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            // this watch's: an earlier test's watch can be announced late, in this test's app
            if (intent != null && "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                    && address.equals(intent.getStringExtra("device_address"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSwitchAndChosenAppAreKeptForTheWatchAndTold() throws Exception {
        assertFalse(service.getQuickLaunchOn(address));

        service.setQuickLaunchOn(address, true, false);
        service.setQuickLaunchAppData(address, "com.example.flashlight", false);

        assertTrue(service.getQuickLaunchOn(address));
        assertEquals("com.example.flashlight", service.getQuickLaunchSelectedPackage(address));
        QuickLaunchData last = told.get(told.size() - 1);
        assertTrue(last.getQuickLaunchOn());
        assertEquals(QuickLaunchSelectedId.APP.getSelectedId(), last.getQuickLaunchSelected());
    }

    @Test
    public void anExerciseChoiceLaunchesTheExerciseList() throws Exception {
        service.setQuickLaunchSHealthExerciseData(address, "running", false);

        assertEquals("fixed/open_exercise_list", service.getQuickLaunchSelectedPackage(address));
        assertEquals("running", service.getQuickLaunchSelectedHealthExercisePackageName(address));
    }

    @Test
    public void aWatchThatIsNotPairedKeepsNothing() throws Exception {
        service.setQuickLaunchOn("AA:BB:CC:DD:EE:99", true, false);

        assertFalse(service.getQuickLaunchOn("AA:BB:CC:DD:EE:99"));
        assertTrue(told.isEmpty());
    }
}
