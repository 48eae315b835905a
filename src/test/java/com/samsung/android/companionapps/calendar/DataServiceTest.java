/*
 * Calls the service's onMessageReceived directly with a built watch message. It then polls the
 * shadow application for the activity the handler started. setUp drains any activities started
 * while the service was created, so later checks see only those the message caused.
 */
package com.samsung.android.companionapps.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import host.AppTestRunner;
import host.WatchMessage;

/** The watch asks the phone's calendar companion to open things on the phone. */
@RunWith(AppTestRunner.class)
public class DataServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(DataService.class).create().get();
        // Runs the work posted to the main looper during creation before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop takes started intents until none is left, so a leftover one can't pass
        // for the message's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "watch", data);
    }

    /** The handlers run in the background (and wait half a second before opening). */
    private Intent awaitStartedActivity() throws InterruptedException {
        // Polls up to 50 times with a 100 ms sleep, about 5 seconds in all. Each round idles the
        // main looper so posted work can run. It returns null when nothing starts in that time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aLinkTappedOnTheWatchOpensOnThePhone() throws Exception {
        service.onMessageReceived(message("/w_calendar/request_launch_url", "{\"uri\":\"https://example.com/meet\"}"));

        Intent started = awaitStartedActivity();
        // The link is opened as a plain ACTION_VIEW intent whose data is the message's uri.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/meet", started.getDataString());
    }

    @Test
    public void anUnknownPathOpensNothing() throws Exception {
        service.onMessageReceived(message("/w_calendar/unknown", "{\"uri\":\"https://example.com\"}"));

        // A null result takes the full polling window, so this test lasts about 5 seconds.
        assertNull(awaitStartedActivity());
    }
}
