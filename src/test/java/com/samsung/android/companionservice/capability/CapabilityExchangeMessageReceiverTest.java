/*
 * Checks that a watch's capability report is stored and then answered by the companion service for
 * that watch's Bluetooth address. The setup binds the companion service for its AIDL interface and
 * creates the capability receiver service, whose onMessageReceived is called directly. A report is
 * JSON on the internal feature path, carrying the address, model name and software version. A
 * report with the expected msgId is parsed off the calling thread, so the model name is polled. A
 * report with another msgId is read back at once and must leave the model name empty.
 */
package com.samsung.android.companionservice.capability;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Capability exchange: what the watch reports of itself is stored for it and answered through the service. */
@RunWith(AppTestRunner.class)
public class CapabilityExchangeMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:21";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;
    private CapabilityExchangeMessageReceiver receiver;

    @Before
    public void setUp() {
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
        receiver = Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get();
    }

    /**
     * Up to 50 polls of 100 ms, about 5 s, returning early once the expected model appears. After
     * that it returns whatever the service holds, so a failing assertion shows the real value.
     */
    private String modelNameAfterWait() throws Exception {
        // the report is parsed on a background coroutine
        for (int i = 0; i < 50; i++) {
            String name = service.getWatchModelName(ADDRESS);
            if ("SM-R960".equals(name)) {
                return name;
            }
            Thread.sleep(100);
        }
        return service.getWatchModelName(ADDRESS);
    }

    private static String report(String msgId) {
        // Only the msgId differs between the two tests' reports, so the second test checks the
        // msgId alone.
        return "{\"msgId\":\"" + msgId + "\",\"msgType\":1,\"data\":{\"watchBtAddr\":\"" + ADDRESS
                + "\",\"modelName\":\"SM-R960\",\"softwareVersion\":\"R960XXU1\"}}";
    }

    @Test
    public void theWatchsCapabilityReportIsStoredForThatWatch() throws Exception {
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/internal/feature", "node-21", report("feature_exchange")));

        assertEquals("SM-R960", modelNameAfterWait());
        // The version is read without waiting once the model is there, so both fields must be
        // stored from the same report.
        assertEquals("R960XXU1", service.getWatchSoftwareVersion(ADDRESS));
    }

    @Test
    public void aReportUnderAnotherMessageIdIsNotStored() throws Exception {
        // turned away at once, on the caller's thread: nothing is left to parse in the background
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/internal/feature", "node-21", report("china_delta")));

        // No wait here: the service answers an empty string, not null, for an address with no
        // stored model.
        assertEquals("", service.getWatchModelName(ADDRESS));
    }
}
