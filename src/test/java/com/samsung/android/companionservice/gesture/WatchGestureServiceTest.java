/*
 * Binds the gesture service by its listener action with a watch device id extra, takes its
 * interface from the local binder and registers an in-process listener. After idling so the
 * service reaches the companion service, the test sends a wearing-state broadcast for a node. The
 * listener's most recent wearing report must then be true.
 */
package com.samsung.android.companionservice.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.aidl.gesture.WatchGestureInterface;
import com.samsung.android.aidl.gesture.WatchGestureListener;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Gestures: a client of the gesture service hears when the watch is put on. */
@RunWith(AppTestRunner.class)
public class WatchGestureServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A client's listener, as it arrives over the binder. */
    private static final class Listener extends Binder implements WatchGestureListener {
        /**
         * Every onWearingState call is appended in order.
         */
        final List<Boolean> wearing = new ArrayList<>();

        Listener() {
            // Attaching itself under this descriptor makes queryLocalInterface on this binder,
            // with that descriptor, return the listener itself.
            attachInterface(this, "com.samsung.android.aidl.gesture.IWatchGestureServiceListener");
        }

        @Override public IBinder asBinder() { return this; }
        @Override public void onDoublePinchState(boolean z) { }
        @Override public void onWearingState(boolean z) { wearing.add(z); }
    }

    @Test
    public void aListenerHearsTheWatchsWearingStateOnceTheServiceIsUp() {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.aidl.gesture.IWatchGestureServiceListener").setPackage(app.getPackageName())
                        .putExtra("watch_device_id", "AA:BB:CC:DD:EE:08"),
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
        // The cast works only because the service runs in the test's process and its binder
        // returns its local interface for this descriptor. A null here would fail at the next
        // call.
        WatchGestureInterface gestures = (WatchGestureInterface)
                bound[0].queryLocalInterface("com.samsung.android.aidl.gesture.IWatchGestureInterface");
        Listener listener = new Listener();
        assertTrue(gestures.addGestureListener("client", listener));
        // the gesture service reaches the companion service, then hears the watch's state
        shadowOf(Looper.getMainLooper()).idle();

        app.sendBroadcast(new Intent("com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED")
                .putExtra("nodeId", "node-8").putExtra("wearingState", true));
        shadowOf(Looper.getMainLooper()).idle();

        // Reads only the last report, so earlier reports are allowed; get throws if no report
        // arrived at all.
        assertEquals(Boolean.TRUE, listener.wearing.get(listener.wearing.size() - 1));
    }
}
