/*
 * Binds the main service and registers a screenshot listener under the name "screen" that records
 * each error message it is given. It then drives the screenshot flow through the companion SDK's
 * bug report API. The test activates and pairs a watch, marks it connected over Bluetooth, and
 * repeats runWatchScreenshot until a screenshot request for the node appears among the SDK's
 * pending requests. It then hands the SDK a small PNG as the received screenshot. Finally it
 * checks that exactly one message reached the listener and that it names a timestamped file under
 * the download log folder.
 */
package com.samsung.android.companionservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.bugreport.BugReportApi;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Screenshots: the watch's screenshot, asked for through the SDK, is saved and its place told to the asking screen. */
@RunWith(AppTestRunner.class)
public class WatchScreenshotTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the messages passed to the registered listener, in arrival order; the second callback
     * argument is recorded, not the path.
     */
    private final List<String> told = new ArrayList<>();
    private ICompanionServiceInterface service;

    @Before
    public void setUp() throws Exception {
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
        service.registerForScreenshotSavePath("screen", new IScreenshotReceiveListener.Stub() {
            @Override
            public void onScreenshotReceived(String path, String errorMessage) {
                told.add(errorMessage);
            }
        });
    }

    private static BugReportApi sdk() {
        return CompanionSdk.getApiProvider().getBugReportApi();
    }

    @Test
    public void theConnectedWatchsScreenshotIsSavedAndTheScreenToldWhere() throws Exception {
        String address = "AA:BB:CC:DD:EE:35";
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch("node-35", address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // the connection reaches the companions from the connection's worker thread
        for (int i = 0; i < 50 && !sdk().getPendingRequests().contains("screenshot:node-35"); i++) {
            // Each retry idles the main looper, clears the recorded messages and asks again, so
            // after the loop told holds only what the last attempt produced. An empty list means
            // that attempt got no error message.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            told.clear();
            service.runWatchScreenshot();
        }
        assertTrue(sdk().getPendingRequests().contains("screenshot:node-35"));
        assertTrue(told.isEmpty());

        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 4 by 4 ARGB bitmap compressed to PNG at quality 100 gives a real image file for
            // the saving step to read.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sdk().onScreenshotReceived("node-35", shot);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, told.size());
        // The pattern expects eight digits, an underscore and six digits before .png, so only the
        // time-stamped name is checked, not its value.
        assertTrue(told.get(0), told.get(0).matches("Screenshot saved on the Download/log/screenshots/\\d{8}_\\d{6}\\.png"));
    }
}
