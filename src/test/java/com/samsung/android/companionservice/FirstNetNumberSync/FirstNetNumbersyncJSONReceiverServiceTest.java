/*
 * Checks that a watch's number-sync registration result is announced and stored only when the
 * activated watch reported one particular solution in its capability exchange. Setup binds the
 * companion service by its action to get the AIDL interface, then creates the number-sync receiver
 * service. Each test first makes a watch the activated one and delivers a capability-exchange
 * message carrying its solution. It waits until the service reports that solution, then feeds the
 * receiver a registration response and looks for the numbersync broadcast.
 */
package com.samsung.android.companionservice.FirstNetNumberSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.numbersync.NumbersyncUtil;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Carrier number sync: the watch's twinning result is kept and announced for the chosen watch, only for a FirstNet watch. */
@RunWith(AppTestRunner.class)
public class FirstNetNumbersyncJSONReceiverServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:23";
    // the companions outlive a test here, each keeping what it parsed per watch: the second test takes another watch
    private static final String OTHER_ADDRESS = "AA:BB:CC:DD:EE:24";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;
    private FirstNetNumbersyncJSONReceiverService receiver;

    @Before
    public void setUp() {
        // A one-element array lets the anonymous connection hand the binder back. It stays null
        // until the looper idle below delivers onServiceConnected.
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
        // The bind's completion is posted to the main looper; without this idle, bound[0] would
        // still be null when it is turned into the interface.
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        receiver = Robolectric.buildService(FirstNetNumbersyncJSONReceiverService.class).create().get();
    }

    /** The watch reports its number sync solution in its capability exchange. */
    private void watchReportsNumberSync(String address, String solution) throws Exception {
        // the watch the user chose, as the service keeps it
        WatchData.INSTANCE.setActivatedDevice(app, address);
        // The capability message puts the watch's address and solution under data, with the
        // feature-exchange message id and message type 1.
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", "node-23", "{\"msgId\":\"feature_exchange\",\"msgType\":1,\"data\":{"
                        + "\"watchBtAddr\":\"" + address + "\",\"numbersyncSolution\":\"" + solution + "\"}}"));
        // The capability may be stored after this call returns, so this polls up to 50 times, 100
        // ms apart (about five seconds), before the assertion.
        for (int i = 0; i < 50 && !solution.equals(service.getFirstNetNumberSyncCapability(address)); i++) {
            Thread.sleep(100);
        }
        assertEquals(solution, service.getFirstNetNumberSyncCapability(address));
    }

    private Intent announced() {
        // Returns the first recorded broadcast with the numbersync action, or null if none was
        // sent in this test's application.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.companionservice.numbersync".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theTwinningResultOfAFirstNetWatchIsAnnouncedForIt() throws Exception {
        watchReportsNumberSync(ADDRESS, "HALO");

        // A registration response whose first data item has state true. The receiver gets only the
        // node id, yet the asserts expect the announcement under the activated watch's address.
        receiver.onMessageReceived(WatchMessage.of("/w_module/numbersync", "node-23",
                "{\"msgId\":\"mgr_numbersync_register_res\",\"data\":[{\"state\":true}]}"));

        Intent intent = announced();
        assertNotNull(intent);
        assertEquals(ADDRESS, intent.getStringExtra("deviceID"));
        assertTrue(intent.getBooleanExtra("numbersync_register", false));
        // kept for the watch where the eSIM flow reads it
        assertTrue(NumbersyncUtil.getInstance().getNumbersyncRegister(app, ADDRESS));
    }

    @Test
    public void aWatchWithAnotherNumberSyncIsLeftToThatFlow() throws Exception {
        watchReportsNumberSync(OTHER_ADDRESS, "TGUARD");

        receiver.onMessageReceived(WatchMessage.of("/w_module/numbersync", "node-23",
                "{\"msgId\":\"mgr_numbersync_register_res\",\"data\":[{\"state\":true}]}"));

        // No numbersync broadcast at all, though the registration response is identical to the
        // first test's; only the reported solution differs.
        assertNull(announced());
    }
}
