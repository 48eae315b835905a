/*
 * Calls the beta contents provider through the application's content resolver after the home
 * activity has been opened for a fixed watch address, and checks the bundle the provider returns.
 * setUp connects the companion service client, idles the main looper, and builds the home activity
 * with WATCH as device_address so there is a current watch to report.
 */
package com.samsung.android.waterplugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The beta programme's contact-us details: the members app asks the provider, by its authority,
 * for the current watch's details; once the home screen has opened for a watch, they name it.
 */
@RunWith(AppTestRunner.class)
public class BetaProjectContentsProviderTest {
    /**
     * Every call goes through this content URI, whose authority has to match the provider's.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.heartplugin.BetaProjectContentsProvider");
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the home screen for WATCH is the step that makes WATCH the current watch the
        // details name.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactUsInfoNamesTheCurrentWatch() {
        Bundle info = app.getContentResolver().call(PROVIDER, "getBetaContactUsInfo", null, null);

        assertNotNull(info);
        assertEquals(WATCH, info.getString("accessoryTwid"));
        assertEquals("NORMAL", info.getString("isBeta"));
        assertEquals("gw://contactus", info.getString("preloadCustomInputPageUri"));
        // A method name the provider doesn't handle gets a null bundle back.
        assertNull(app.getContentResolver().call(PROVIDER, "otherMethod", null, null));
    }
}
