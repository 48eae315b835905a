/*
 * Checks the push path under Robolectric: a registration result stored through
 * PushRegistrationManager, a message delivered to whichever service the manifest maps to the FCM
 * messaging event, and the notification and broadcasts that follow. setUp gives the package
 * manager a launcher activity for the HOST package and sets a version name on the app's own
 * package info. deliver resolves that service, starts it with the data extra, then idles the main
 * looper so that posted work finishes before the assertions run. The tests cover a shown
 * notification, a push without FCM registration, a push for another target plugin, and push
 * availability decided by country and installed packages.
 */
package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.waterplugin.WaterPluginApplication;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(AppTestRunner.class)
public class SmpPushTest {
    /**
     * Package whose launcher activity setUp registers; the component name is HOST plus ".Main".
     */
    private static final String HOST = "com.samsung.android.app.watchmanager";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the manager app that the notification opens
        ComponentName launcher = new ComponentName(HOST, HOST + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        // With both MAIN and LAUNCHER on the filter, a launch-intent lookup for HOST resolves to
        // this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // the version the build gives the installed plug-in (the manifest names none)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.2.00";
    }

    /** The push FCM hands the app: the service the manifest names for FCM's messaging event. */
    private void deliver(String data) {
        // setPackage limits resolution to this app's own services.
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // FCM's own pick: the service that resolves the event first
        ResolveInfo service = app.getPackageManager().resolveService(query, 0);
        // The test fails here if the manifest maps no service to the event.
        assertNotNull(service);
        String name = service.serviceInfo.name;
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .setClassName(app, name).putExtra("from", "sender").putExtra("data", data);
        try {
            // The class is loaded by the resolved name and started with the push intent;
            // asSubclass throws ClassCastException if it does not extend FirebaseMessagingService.
            Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class), push)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            // A manifest entry with no matching class fails the test instead of surfacing a
            // checked exception.
            throw new AssertionError(e);
        }
        // idle runs the tasks posted to the main looper, such as broadcast delivery, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(String notifyType, String title) {
        // Only notify_type and title are parameters, and they are inserted as they are; the other
        // fields are empty strings, apart from target_plugin "Heart", which
        // aPushForAnotherPluginIsNotShown replaces.
        return "{\"target_plugin\":\"Heart\",\"min_phone_os\":\"\",\"target_plugin_version\":\"\","
                + "\"notify_type\":\"" + notifyType + "\",\"title_full_string\":\"" + title + "\","
                + "\"content_full_string\":\"Try it\",\"string_format_properties\":\"\","
                + "\"button_action\":\"\",\"open_target_package_name\":\"\",\"button_action_tag\":\"\","
                + "\"card_type\":\"\"}";
    }

    @Test
    public void theStartCreatesThePushSdk() {
        // No setup in this class creates the manager, so this passes only if the application's
        // start already did.
        assertNotNull(WaterPluginApplication.getInstance().getSmpManager());
    }

    @Test
    public void aPushForThisPluginIsShownAsANotificationOnceFcmIsRegistered() {
        // Records "fcm" with token "token-1" as a successful registration; the next line checks
        // that the push type was stored.
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");
        assertEquals("fcm", SmpPreferences.obtain(app).getPushType());

        deliver(message("notification", "New watch faces"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // 20232 is the notification id this test expects the push to be posted under.
        Notification shown = shadowOf(manager).getNotification(20232);
        assertNotNull(shown);
        assertEquals("New watch faces", shown.extras.getString(Notification.EXTRA_TITLE));
        // the push is also handed on whole to the plug-in's listeners (number sync's among them)
        Intent rebroadcast = null;
        // The loop keeps the last match, so if the push is rebroadcast more than once, the newest
        // one is checked.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("MESSAGE_RECEIVED".equals(sent.getAction())) {
                rebroadcast = sent;
            }
        }
        assertNotNull(rebroadcast);
        assertEquals("sender", rebroadcast.getStringExtra("SENDERID_EXTRA"));
        // The data is forwarded as a whole, so the title appears inside the JSON string.
        assertTrue(rebroadcast.getStringExtra("DATA_EXTRA").contains("New watch faces"));
    }

    @Test
    public void withoutAnFcmRegistrationThePushIsNotShown() {
        deliver(message("notification", "New watch faces"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // size counts every posted notification, so 0 means nothing at all was shown.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aPushForAnotherPluginIsNotShown() {
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");

        // Only target_plugin changes, to "Water"; the registration is the same as in the shown
        // case.
        deliver(message("notification", "New watch faces").replace("\"Heart\"", "\"Water\""));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * A phone in Hong Kong with the push service SPP but without Play services, in the push mode
     * the SDK starts in (FCM first, then SPP): push is available, so the initialization registers.
     */
    @Test
    public void inHongKongPushIsAvailableThroughSppWithoutPlayServices() {
        // Overrides the country-code system property for this test only.
        ShadowSystemProperties.override("ro.csc.countryiso_code", "HK");
        PackageInfo spp = new PackageInfo();
        spp.packageName = "com.sec.spp.push";
        // Installing a PackageInfo named "com.sec.spp.push" makes it visible to package manager
        // queries, and no Play services package is installed.
        shadowOf(app.getPackageManager()).installPackage(spp);

        assertTrue(PushRegistrationManager.getInstance().isPushEnabled(app));
    }
}
