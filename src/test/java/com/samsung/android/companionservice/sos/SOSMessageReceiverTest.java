/*
 * Checks that a watch message on the safety-assistance path changes the send-SOS status the
 * companion service answers for that watch's address. setUp binds the host-manager service and
 * keeps its binder as ICompanionServiceInterface, pairs node-11 with ADDRESS, then creates the
 * SOSMessageReceiver service the tests feed messages into. Handling runs on a coroutine scope, so
 * reads poll getSosData for about 3 seconds.
 */
package com.samsung.android.companionservice.sos;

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
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.sos.SOSConstants;
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** SOS: the watch's send-SOS setting, reported in a message, is what the service then answers for it. */
@RunWith(AppTestRunner.class)
public class SOSMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:11";
    /**
     * getSosData takes the enum's ordinal as the request id, so reordering
     * SOSConstants.GetValueReqId changes the value sent.
     */
    private static final int SEND_SOS_STATUS = SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal();
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;
    private SOSMessageReceiver receiver;

    @Before
    public void setUp() throws Exception {
        // A one-slot array lets the anonymous connection hand the binder out.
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
        // Valid only after the idle above has delivered onServiceConnected; before that bound[0]
        // is null.
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        service.getDeviceType("");
        // Pairs node-11 with ADDRESS so a message from node-11 can be stored for that address.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-11", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // Built with create() so the receiver's setup has run before onMessageReceived is called.
        receiver = Robolectric.buildService(SOSMessageReceiver.class).create().get();
    }

    private static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "node-11", data);
    }

    /**
     * Polls up to 30 rounds of 100 ms and returns the last read, so a false answer always takes
     * the full 3 seconds.
     */
    private boolean sendSosOn() throws Exception {
        // the message is handled on the SOS service's coroutine scope
        for (int i = 0; i < 30 && !service.getSosData(ADDRESS, SEND_SOS_STATUS).getBoolData(); i++) {
            Thread.sleep(100);
        }
        return service.getSosData(ADDRESS, SEND_SOS_STATUS).getBoolData();
    }

    @Test
    public void theWatchsSendSosSettingIsKeptForIt() throws Exception {
        // Nothing has been reported yet, so the status starts off false.
        assertFalse(service.getSosData(ADDRESS, SEND_SOS_STATUS).getBoolData());

        // The JSON carries msgid, requestid and sendsos; only this path and these fields are
        // exercised.
        receiver.onMessageReceived(message("/w_apps_safety_assistance",
                "{\"msgid\":\"sos-sendsos-req\",\"requestid\":4,\"sendsos\":true}"));

        assertTrue(sendSosOn());
    }

    @Test
    public void theSettingOnAnotherPathIsNotRead() throws Exception {
        // The same payload on a different path must leave the status false.
        receiver.onMessageReceived(message("/w_other", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":4,\"sendsos\":true}"));

        assertFalse(sendSosOn());
    }
}
