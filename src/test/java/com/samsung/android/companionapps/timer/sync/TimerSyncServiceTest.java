/*
 * Delivers timer paths from the watch to a timer sync service and checks the broadcast it sends to
 * the clock app's timer receiver. receive() builds a fresh service for each message and returns
 * the last recorded broadcast, so each case expects the message to produce one.
 */
package com.samsung.android.companionapps.timer.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppTestRunner;
import host.WatchMessage;

/** The timer's alert, ended on the watch, is ended in the phone's clock app too. */
@RunWith(AppTestRunner.class)
public class TimerSyncServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Throws IndexOutOfBoundsException when no broadcast has been recorded at all, since it reads
     * index size minus one.
     */
    private Intent receive(String path, String data) {
        TimerSyncService service = Robolectric.buildService(TimerSyncService.class).create().get();
        service.onMessageReceived(WatchMessage.of(path, "watch", data));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void dismissOnTheWatchStopsTheClockAppsTimer() {
        Intent intent = receive("/w_timer/dismiss", "");

        assertEquals("com.sec.android.app.clockpackage.timer.TIMER_STOP", intent.getAction());
        assertEquals("com.sec.android.app.clockpackage.timer.receiver.TimerSecurityReceiver",
                intent.getComponent().getClassName());
        // Dismiss is expected to send finish mode 1 and restart mode 0; the -1 default makes an
        // absent extra fail.
        assertEquals(1, intent.getIntExtra("TIMER_WATCH_FINISH_MODE", -1));
    }

    @Test
    public void restartAndForwardedStateGoToTheSameReceiver() {
        assertEquals(0, receive("/w_timer/restart", "").getIntExtra("TIMER_WATCH_FINISH_MODE", -1));

        Intent forwarded = receive("/w_timer/for_phone", "{\"state\":1}");
        assertEquals("com.sec.android.app.clockpackage.timer.TIMER_UPDATE_ACTION", forwarded.getAction());
        assertEquals("{\"state\":1}", forwarded.getStringExtra("com.sec.android.app.clockpackage.timer.FORWARD_TO_PHONE"));
    }
}
