/*
 * Follows the home screen's store entry into the web store account login and checks how that login
 * ends. Setup connects the companion service client, overrides the sales code property, builds the
 * home activity for one watch address and clears whatever it opened on its own. It then asks
 * MainActivityLauncher for the store and keeps the captured for-result intent, with request code
 * 1000, in the login field. The test hosts SaWebStoreLoginActivity with that intent and expects it
 * to finish at once with RESULT_CANCELED.
 */
package com.samsung.android.waterplugin.pm.webstore.samsungaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The web store's account login, which the home's store entry opens on China-model phones of other
 * makers: the account service (a plain stand-in here) refuses the sign-in, so the login ends
 * cancelled.
 */
@RunWith(AppTestRunner.class)
public class SaWebStoreLoginTest {
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;
    private Intent login;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The client connects before any screen is built, and the idle lets the connection's
        // posted work finish.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The override is set before the home activity is built, so the store launch below sees
        // this sales code.
        ShadowSystemProperties.override("ro.csc.sales_code", "CHC"); // a China model, not the vendor's phone
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", WATCH)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the home screen's own launches, so the next captured start is the store's.
        shadowOf(home).clearNextStartedActivities();

        MainActivityLauncher.INSTANCE.launchStoreActivity(home, WATCH);

        // The store login is started for a result, so it is read from the for-result queue rather
        // than from plain starts.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SaWebStoreLoginActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1000, opened.requestCode);
        login = opened.intent;
    }

    @Test
    public void refusedSignInEndsTheLoginCancelled() {
        Activity screen = Robolectric.buildActivity(SaWebStoreLoginActivity.class, login).setup().get();

        // setup runs create through resume; by then the activity has already finished and set its
        // cancelled result.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
