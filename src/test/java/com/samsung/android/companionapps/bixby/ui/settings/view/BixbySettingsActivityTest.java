package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's settings, opened from the watch's settings entry for a watch whose assistant
 * context the launcher has not set up (it does so from the watch's answers): the screen closes at
 * once and shows no settings page.
 */
@RunWith(AppTestRunner.class)
public class BixbySettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.INSTANCE.initialize(app);
        // no watch launched in this process: the context an earlier test's launch set is cleared
        BixbyCompanionContext.setBixbyDeviceContextProvider(null);
    }

    @Test
    public void withoutTheWatchsAssistantContextTheScreenCloses() {
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB:CC:DD:EE:FF");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();

        assertTrue(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
