package com.samsung.android.companionapps.diagmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTestRunner;
import host.WatchMessage;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The watch's device id is relayed to the analytics SDK as a property log (the SDK's stand-in logs what it takes). */
@RunWith(AppTestRunner.class)
public class DeviceIdReceiveServiceTest {
    private DeviceIdReceiveService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(DeviceIdReceiveService.class).create().get();
    }

    /** The property logs the analytics SDK took (the app's start logs its status too). */
    private static List<String> propertyLogs() {
        return ShadowLog.getLogsForTag("SamsungAnalytics").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("log ") && m.contains("t=pp")).collect(Collectors.toList());
    }

    @Test
    public void theWatchDeviceIdIsLoggedAsAWatchProperty() {
        service.onMessageReceived(WatchMessage.of("/send_deviceid", "node-1", "R960-0042"));

        List<String> logs = propertyLogs();
        assertEquals(logs.toString(), 1, logs.size());
        assertTrue(logs.get(0), logs.get(0).contains("cp=@wd\u0005R960-0042"));
    }

    @Test
    public void aMessageOnAnotherPathIsNotLogged() {
        service.onMessageReceived(WatchMessage.of("/send_deviceid_other", "node-1", "R960-0042"));

        assertEquals(0, propertyLogs().size());
    }
}
