package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's settings, opened from the watch's settings entry: the main settings page is
 * shown, and when the watch changes the assistant's language the screen opens itself again (in
 * the new language) for the same watch.
 */
@RunWith(AppTestRunner.class)
public class BixbySettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    @Test
    public void theWatchsLanguageChangeReopensTheScreen() throws InterruptedException {
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB:CC:DD:EE:FF");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BixbySettingMainFragment);

        Robolectric.buildService(BixbyDataLayerListenerService.class).create().get()
                .onMessageReceived(WatchMessage.of("/bixby/bixbyvoice/settings", "node-1", "{\"languageCode\":\"ko-KR\"}", 5));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BixbySettingsActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:FF", reopened.getStringExtra("device_address"));
    }
}
