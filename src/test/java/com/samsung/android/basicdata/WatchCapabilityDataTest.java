/*
 * Feeds a feature-exchange message to CapabilityExchangeMessageReceiver. It checks that the model
 * number and software version are stored under the watch's Bluetooth address and not under another
 * address. A second test writes an ICCID preference for one watch and reads it back; another watch
 * reads it as an empty string. Each read goes through a fresh WearData object.
 */
package com.samsung.android.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.basicdata.status.StatusDataCategory;
import com.samsung.android.basicdata.status.StatusDataSetter;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class WatchCapabilityDataTest {
    /**
     * This address is used both as the message's watchBtAddr and as the key the test reads
     * WearData by.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:01";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the companions that the start binds come up
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a minimal MessageEvent whose data is the JSON text encoded as UTF-8. The request id
     * and source node are fixed values.
     */
    private static MessageEvent message(String path, String json) {
        return new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return path;
            }

            public String getSourceNodeId() {
                return "node-1";
            }

            public byte[] getData() {
                return json.getBytes(StandardCharsets.UTF_8);
            }
        };
    }

    /**
     * Looks the capability category up afresh on every call, so the polling loop below sees what
     * the worker has written by then.
     */
    private CapabilityDataCategory capability(String watch) {
        return (CapabilityDataCategory) new WearData().getWatchData(watch).getDataCategory(WatchData.DATA_CATEGORY_CAPABILITY);
    }

    @Test
    public void theWatchsCapabilityMessageIsStoredForThatWatch() throws Exception {
        CapabilityExchangeMessageReceiver receiver = Robolectric.setupService(CapabilityExchangeMessageReceiver.class);
        // The path, plus the JSON's msgId, msgType and data fields, make up the feature-exchange
        // message. esimSupport is sent but never checked.
        receiver.onMessageReceived(message("/wcs_extension/internal/feature",
                "{\"msgId\":\"feature_exchange\",\"msgType\":1,\"data\":{\"watchBtAddr\":\"" + WATCH + "\","
                        + "\"modelNumber\":\"SM-R960\",\"softwareVersion\":\"R960XXU1\",\"esimSupport\":true}}"));

        // the companion takes it on a worker
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 seconds. If the worker never finishes, the loop ends and
        // the assertTrue below fails instead of the test hanging.
        while (!capability(WATCH).getIsDoneCapabilityExchanged(app) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(capability(WATCH).getIsDoneCapabilityExchanged(app));
        assertEquals("SM-R960", capability(WATCH).getModelNumber(app));
        assertEquals("R960XXU1", capability(WATCH).getSoftwareVersion(app));
        // No message was ever sent for a second address, so its exchange flag reads false.
        assertFalse(capability("AA:BB:CC:DD:EE:02").getIsDoneCapabilityExchanged(app));
    }

    @Test
    public void statusIsKeptPerWatch() {
        StatusDataCategory status = (StatusDataCategory) new WearData().getWatchData(WATCH).getDataCategory(WatchData.DATA_CATEGORY_STATUS);
        ((StatusDataSetter) status.getSetter(this)).setPreference(app, StatusDataSetter.PREFERENCE_KEY_ICCID, "8901");

        assertEquals("8901", status.getICCID(app));
        StatusDataCategory other = (StatusDataCategory) new WearData().getWatchData("AA:BB:CC:DD:EE:02").getDataCategory(WatchData.DATA_CATEGORY_STATUS);
        // An ICCID that was never set reads as the empty string, not as null.
        assertEquals("", other.getICCID(app));
    }
}
