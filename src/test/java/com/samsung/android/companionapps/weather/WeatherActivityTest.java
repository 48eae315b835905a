package com.samsung.android.companionapps.weather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.samsung.android.heartplugin.R;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The weather screen opens over the lock screen, turning the screen on, with its content host. */
@RunWith(AppTestRunner.class)
public class WeatherActivityTest {

    @Test
    public void itOpensOverTheLockScreen() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.nav_host_fragment));
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
    }
}
