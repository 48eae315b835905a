/*
 * Feeds battery answers into the sync service and reads the result back from the battery content
 * provider. Each test first marks a watch uid as the one being connected, then delivers a message
 * whose deviceId is that uid. The reported manufacturer decides whether the answer is stored.
 */
package com.samsung.android.companionapps.stfinder.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.samsung.android.companionapps.stfinder.batteryproviderhelper.STFBatteryDBProvider;
import com.samsung.android.companionapps.stfinder.utils.STFPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;


import host.AppTestRunner;
import host.WatchMessage;

/** The watch's battery answer is offered to the find-my-device app through the battery provider. */
@RunWith(AppTestRunner.class)
public class STFSyncServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private STFSyncService service;

    @Before
    public void setUp() {
        // The first test expects the answer to be stored under this manufacturer value; the second
        // test changes it after the service exists.
        ShadowBuild.setManufacturer("samsung");
        service = Robolectric.buildService(STFSyncService.class).create().get();
    }

    private void receive(String json) {
        service.onMessageReceived(WatchMessage.of("/w_stfinder", "node1", json));
    }

    /** The answer is handled in the background. */
    private String storedBattery(String uid) throws InterruptedException {
        // Polls the provider up to 50 times, 100 ms apart, about 5 s in all, for the Value column
        // of the row whose _btAddress is the uid. It returns null when no row appears, so the drop
        // case always waits the full time.
        for (int i = 0; i < 50; i++) {
            try (Cursor c = app.getContentResolver().query(STFBatteryDBProvider.Companion.getCONTENT_URI(),
                    new String[]{"Value"}, "_btAddress=?", new String[]{uid}, null)) {
                if (c.moveToFirst()) {
                    return c.getString(0);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void theBatteryLevelIsStoredForTheConnectedWatch() throws Exception {
        STFPrefUtils.getInstance().markConnectingWith("watchUid");

        receive("{\"msg_id\":\"stf_battery_rsp\",\"deviceId\":\"watchUid\",\"data\":\"{\\\"batteryLevel\\\":57}\"}");

        assertEquals("57", storedBattery("watchUid"));
    }

    @Test
    public void onAnotherMakersPhoneTheAnswerIsDropped() throws Exception {
        STFPrefUtils.getInstance().markConnectingWith("otherUid");
        ShadowBuild.setManufacturer("other");

        receive("{\"msg_id\":\"stf_battery_rsp\",\"deviceId\":\"otherUid\",\"data\":\"{\\\"batteryLevel\\\":12}\"}");

        assertEquals(null, storedBattery("otherUid"));
    }
}
