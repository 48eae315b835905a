/*
 * Checks a voice command's deep link to the watch's reset page, from the system's resolution of
 * the link to the page the settings screen shows. The first test resolves the link against the
 * app's manifest, starts whatever activity it names, takes the intent that activity started and
 * feeds it to a fresh settings screen. The second test shows that the same link with a query still
 * resolves to the link screen, which then starts nothing. Each test first connects the companion
 * service client, so the screens find it ready.
 */
package com.samsung.android.waterplugin.settings.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.settings.module.SettingsActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A voice command's deep link to a watch setting: the link resolves to the plug-in's link screen,
 * which opens the watch settings screen on the named page and closes; the settings screen shows
 * that page. A link with more than the page's name opens nothing.
 */
@RunWith(AppTestRunner.class)
public class SettingsDeepLinkTest {
    private Application app;

    @Before
    public void setUp() {
        // Connecting and then idling the main looper lets the client's connection callbacks run
        // before any screen is built.
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetLinkOpensTheResetPageOfTheWatchSettings() throws Exception {
        // Limiting the intent to this app's package keeps the resolution to the plug-in's own
        // activities, not any other app that handles the scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galaxywearable://bixby.reset.watch"))
                .setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        // The class is taken from the resolved name, so the test follows whatever activity the
        // manifest maps to the link.
        Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);

        Activity linkScreen = Robolectric.buildActivity(type, link).setup().get();

        // The link screen has finished itself by the end of setup, having already started the
        // settings screen.
        assertTrue(linkScreen.isFinishing());
        Intent settings = shadowOf(linkScreen).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The "fragment" extra carries the page's class name; only its simple-name suffix is
        // checked, so the page's package can change.
        String page = settings.getStringExtra("fragment");
        assertTrue(page, page.endsWith(".ResetFragment"));

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // Idling commits the fragment transaction the settings screen queued, so the container
        // holds the page below.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(
                com.samsung.android.heartplugin.R.id.settings_fragment_container);
        assertNotNull(shown);
        assertEquals(page, shown.getClass().getName());
    }

    @Test
    public void linkWithAQueryOpensNothingAndCloses() {
        // the link screen matches the whole link, so one with a query names no page
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galaxywearable://bixby.reset.watch?from=voice"))
                .setPackage(app.getPackageName());
        // The link still resolves to the link screen, so the screen itself, not the manifest,
        // turns the query link away.
        assertEquals(SettingsDeepLinkLaunchActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Activity linkScreen = Robolectric.buildActivity(SettingsDeepLinkLaunchActivity.class, link).setup().get();

        assertTrue(linkScreen.isFinishing());
        // Null means the screen started no activity at all before finishing.
        assertNull(shadowOf(linkScreen).getNextStartedActivity());
    }
}
