package com.samsung.android.companionapps.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppStart;
import host.AppTestRunner;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The weather app's broadcasts to the clock are relayed to the watch: an error becomes the error
 * message. No watch answers here (Play services is a host program), so the send is logged as failed.
 */
@RunWith(AppTestRunner.class)
public class WeatherActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
    }

    private static List<String> weatherLogs(String prefix) {
        return ShadowLog.getLogsForTag("[WEATHER_PLUGIN]").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    /** The receiver hands the work to a background coroutine. */
    private static List<String> awaitLogs(String prefix) throws InterruptedException {
        for (int i = 0; i < 100 && weatherLogs(prefix).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return weatherLogs(prefix);
    }

    @Test
    public void theWeatherAppsErrorIsSentToTheWatch() throws Exception {
        app.sendBroadcast(new Intent("com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("send error to watch failed"), awaitLogs("send error to watch"));
    }
}
