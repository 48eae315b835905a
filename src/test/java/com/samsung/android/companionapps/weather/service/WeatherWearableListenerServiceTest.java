/*
 * Feeds a weather message from the watch straight into the listener service and checks that the
 * phone starts a view activity for the URL in the message. The service is built through
 * Robolectric and called directly with a JSON request naming the open-url data type. The test then
 * polls the started-activity queue while draining the main looper.
 */
package com.samsung.android.companionapps.weather.service;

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

/** The watch's weather asks the phone to open a page it names. */
@RunWith(AppTestRunner.class)
public class WeatherWearableListenerServiceTest {

    @Test
    public void theWatchsOpenUrlRequestOpensThePageOnThePhone() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WeatherWearableListenerService service =
                Robolectric.buildService(WeatherWearableListenerService.class).create().get();
        String json = "{\"msgType\":\"REQUEST\",\"dataType\":\"weather_message_open_url\","
                + "\"value\":\"https://weather.example/today\"}";
        service.onMessageReceived(WatchMessage.of("/weather/message", "node-1", json));

        // the request is handled off the main thread
        Intent started = null;
        // Up to 100 polls, 50 ms apart; getNextStartedActivity gives null until an activity start
        // has been recorded, and each poll also runs queued main-looper work.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://weather.example/today", started.getDataString());
    }
}
