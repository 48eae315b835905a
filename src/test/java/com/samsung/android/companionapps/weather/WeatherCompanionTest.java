package com.samsung.android.companionapps.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver;
import com.samsung.android.weather.api.WeatherApi;
import host.AppStart;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's start brings weather up: the weather API is set up only behind its partner check (no
 * weather app here), and changes of the phone's weather app are heard by the companion's own
 * package receiver.
 */
@RunWith(AppTestRunner.class)
public class WeatherCompanionTest {

    @Test
    public void theStartHearsTheWeatherAppAndLeavesTheApiBehindItsPartnerCheck() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        shadowOf(Looper.getMainLooper()).idle();

        // the phone has no weather app, so the API's partner setup refuses and leaves it unset
        assertFalse(WeatherApi.INSTANCE.isInit());
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.sec.android.daemonapp"));
        boolean heard = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            heard |= wrapper.getBroadcastReceiver() instanceof WeatherPackageReceiver
                    && wrapper.getIntentFilter().match(app.getContentResolver(), replaced, false, "test") >= 0;
        }
        assertTrue("no package receiver of the companion hears the weather app", heard);
    }
}
