package com.samsung.android.waterplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The plug-in's start: the manifest's application makes the plug-in's notification channels and,
 * in the main process with the push SDK's job service present, starts the companion service, which
 * the plug-in's client then binds.
 */
@RunWith(AppTestRunner.class)
public class WaterPluginStartTest {

    @Test
    public void startMakesTheChannelsAndTheCompanionServiceAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WaterPluginApplication);

        List<String> ids = new ArrayList<>();
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            ids.add(channel.getId());
        }
        for (String id : new String[] {"a.GENERAL_NOTIFICATION_CHANNEL_ID", "d.BNR_CHANNEL_ID", "e.DEVICE_DISCONNECTED_CHANNEL_ID", "r.OTHER_NOTIFICATIONS"}) {
            assertTrue(ids.toString(), ids.contains(id));
        }

        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CompanionServiceClient.INSTANCE.isAvailable());
        assertNotNull(CompanionServiceClient.INSTANCE.getConnectionStatus("watch-1"));
    }
}
