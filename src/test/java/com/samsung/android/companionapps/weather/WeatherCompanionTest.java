/*
 * Waits for the app's start-up, then searches the receivers registered at runtime for a package
 * receiver whose filter accepts a package-replaced broadcast for the weather app's package.
 */
package com.samsung.android.companionapps.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver;
import host.AppStart;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's start brings weather up: changes of the phone's weather app are heard by the
 * companion's own package receiver. (The weather API's partner check is WeatherAppPartnerTest's.)
 */
@RunWith(AppTestRunner.class)
public class WeatherCompanionTest {

    @Test
    public void theStartHearsTheWeatherApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // Idled so any start-up work queued on the main looper has run before the receivers are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();

        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.sec.android.daemonapp"));
        boolean heard = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // IntentFilter.match returns a negative code on a mismatch; any wrapper of the right
            // type whose filter gives zero or more sets heard.
            heard |= wrapper.getBroadcastReceiver() instanceof WeatherPackageReceiver
                    && wrapper.getIntentFilter().match(app.getContentResolver(), replaced, false, "test") >= 0;
        }
        assertTrue("no package receiver of the companion hears the weather app", heard);
    }
}
