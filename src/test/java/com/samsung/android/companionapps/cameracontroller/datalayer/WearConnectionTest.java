package com.samsung.android.companionapps.cameracontroller.datalayer;

import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;


import host.AppTestRunner;
import host.WatchMessage;

/** The watch's camera remote tells the phone its Wi-Fi address, which the screen mirroring uses. */
@RunWith(AppTestRunner.class)
public class WearConnectionTest {
    private WearConnection service;

    @Before
    public void setUp() {
        // its message handling needs nothing that onCreate's Play services client sets up
        service = Robolectric.buildService(WearConnection.class).get();
    }

    private void receive(String data) {
        service.onMessageReceived(WatchMessage.of("/camera_controller", "watch", data));
    }

    @Test
    public void theWatchsAddressIsKeptForMirroring() {
        receive("{\"msgId\":\"notify-mac-address\",\"value\":\"AA:BB:CC:DD:EE:FF\"}");

        assertEquals("AA:BB:CC:DD:EE:FF", ServiceConnection.Companion.getInstance().getMacAddressOfPeer());
    }

    @Test
    public void aMessageWithoutAnIdOrNotJsonChangesNothing() {
        receive("{\"msgId\":\"notify-mac-address\",\"value\":\"11:22:33:44:55:66\"}");
        receive("{\"value\":\"AA:BB:CC:DD:EE:FF\"}");
        receive("not json");

        assertEquals("11:22:33:44:55:66", ServiceConnection.Companion.getInstance().getMacAddressOfPeer());
    }
}
