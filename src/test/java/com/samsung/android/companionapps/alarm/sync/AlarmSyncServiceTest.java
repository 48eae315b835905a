/*
 * Creates AlarmSyncService with Robolectric and feeds it watch messages built by WatchMessage. Add
 * and delete messages change the alarms AlarmWatchRepository holds under the sending node. Dismiss
 * and snooze messages each send an ALARM_STOP broadcast, and its bDismiss extra tells them apart.
 */
package com.samsung.android.companionapps.alarm.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.companionapps.alarm.repo.AlarmWatchRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppTestRunner;
import host.WatchMessage;

/** The watch's alarms are kept per watch on the phone; its alarm actions reach the clock app. */
@RunWith(AppTestRunner.class)
public class AlarmSyncServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AlarmSyncService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(AlarmSyncService.class).create().get();
    }

    /**
     * Reorders the arguments to match WatchMessage.of's path, node, data order.
     */
    private static MessageEvent message(String path, String data, String node) {
        return WatchMessage.of(path, node, data);
    }

    /**
     * Robolectric records broadcasts in send order, so the last entry is the one the latest
     * message caused; with none sent, get(-1) throws.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void anAlarmMadeOnTheWatchIsKeptForThatWatchUntilItIsDeleted() {
        // A separate repository instance reads what the service stored, so the alarms are kept
        // outside the service object.
        AlarmWatchRepository repository = new AlarmWatchRepository(app);
        service.onMessageReceived(message("/w_alarm/addwear", "{\"id\":7,\"alarmTime\":730,\"active\":1}", "watchA"));
        // The second alarm comes from another node, so deleting id 7 for watchA must leave
        // watchB's alarm in place.
        service.onMessageReceived(message("/w_alarm/addwear", "{\"id\":8,\"alarmTime\":900}", "watchB"));

        assertEquals(1, repository.getAlarmsByNodeId("watchA").size());
        assertEquals(730, repository.getAlarmsByNodeId("watchA").get(0).getMAlarmTime());

        // The delete message's data is the bare alarm id, not a JSON object.
        service.onMessageReceived(message("/w_alarm/deletewear", "7", "watchA"));

        assertTrue(repository.getAlarmsByNodeId("watchA").isEmpty());
        assertEquals(1, repository.getAlarmsByNodeId("watchB").size());
    }

    @Test
    public void dismissAndSnoozeOnTheWatchStopThePhoneAlarm() {
        service.onMessageReceived(message("/w_alarm/dismiss", "", "watchA"));
        assertEquals("com.samsung.sec.android.clockpackage.alarm.ALARM_STOP", lastBroadcast().getAction());
        // The default given is false, so reading true shows the extra was set to true.
        assertTrue(lastBroadcast().getBooleanExtra("bDismiss", false));

        service.onMessageReceived(message("/w_alarm/snooze", "", "watchA"));
        // The default given is true here, so reading false shows the snooze set bDismiss to false.
        assertFalse(lastBroadcast().getBooleanExtra("bDismiss", true));
    }
}
