/*
 * Builds the data-layer listener service through Robolectric and feeds it one watch message on the
 * hand-over path, with a JSON body naming a uri. It then drains the main looper once, so any work
 * the service posted runs, and reads the next activity the application started. There is no
 * polling, so the view intent must already be started when that single idle returns.
 */
package com.samsung.android.companionapps.bixby.external.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch hands the assistant's work over to the phone: a link it names is opened on the phone. */
@RunWith(AppTestRunner.class)
public class BixbyDataLayerListenerServiceTest {
    @Test
    public void aHandOverOpensTheLinkTheWatchNames() {
        Application app = RuntimeEnvironment.getApplication();
        BixbyDataLayerListenerService service = Robolectric.buildService(BixbyDataLayerListenerService.class).create().get();
        String json = "{\"uri\":\"https://www.example.com/help\"}";
        service.onMessageReceived(WatchMessage.of("/bixby/bixbyvoice/handover", "node-1", json, 3));
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns null when nothing was started, so a missing launch fails
        // on the next line with a NullPointerException, not an assertion message.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/help", started.getDataString());
    }
}
