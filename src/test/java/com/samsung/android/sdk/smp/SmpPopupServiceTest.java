/*
 * Drives the popup service through Robolectric's service controller with display and clear
 * intents, then checks the windows the shadow window manager holds and the broadcasts the
 * application sent. setUp registers a low-importance notification channel "smp" and creates the
 * service once per test. Each test then feeds intents through startCommand with rising start ids.
 * The helper popup builds a body-only display request, views reads the windows currently attached,
 * and texts walks a view tree to collect visible text. The cases are a show-then-clear round trip,
 * a clear with no stored channels, a request without body text and a request with display id -1.
 */
package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.sdk.smp.common.preference.SmpPreferences;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SmpPopupServiceTest {
    private Application app;
    private ServiceController<SmpPopupService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The channel id matches the "extra_channel_id" that popup puts on every request, so the
        // service finds a registered channel under that id.
        app.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("smp", "Marketing", NotificationManager.IMPORTANCE_LOW));
        // Only create() runs here; onStartCommand runs later, when each test calls startCommand
        // with its own intent.
        controller = Robolectric.buildService(SmpPopupService.class).create();
    }

    /** The display request the push SDK's display controller sends for a popup with a body only. */
    private Intent popup(String mid, int displayId) {
        Bundle data = new Bundle();
        data.putString("mid", mid);
        data.putInt("displayid", displayId);
        data.putInt("template_type", 1);
        data.putBoolean("bottom_visible", false);
        data.putBoolean("close_visible", true);
        data.putCharSequence("body_text", "Meet your new watch");
        return new Intent(app, SmpPopupService.class)
                .putExtra("extra_popup", data)
                .putExtra("extra_is_first_display", true)
                .putExtra("extra_clear_time", System.currentTimeMillis() + 60000)
                .putExtra("extra_channel_id", "smp");
    }

    /**
     * Shadow.extract returns the Robolectric shadow of the WindowManager, whose getViews lists the
     * views added and not yet removed.
     */
    private static List<View> views(WindowManager windows) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    /**
     * Walks the tree depth-first in pre-order: a TextView adds its trimmed text if it is visible,
     * then every child of a ViewGroup is visited in index order. Only each view's own visibility
     * is checked, so a visible TextView under an invisible parent is still collected.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // String.valueOf turns a null text into the string "null" instead of throwing.
            out.add(String.valueOf(((TextView) view).getText()).trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePopupIsShownOverOtherAppsAndItsClearReportsNoAction() {
        // Start id 1 shows the popup; the clear below uses start id 2.
        controller.withIntent(popup("m100", 7)).startCommand(0, 1);

        WindowManager windows = app.getSystemService(WindowManager.class);
        List<View> shown = views(windows);
        assertEquals(1, shown.size());
        List<String> lines = new ArrayList<>();
        texts(shown.get(0), lines);
        // The collected lines are the failure message, so a mismatch shows which texts were found.
        assertTrue(lines.toString(), lines.contains("Meet your new watch"));

        // The clear request carries only "extra_clear", so the mid "m100" asserted in the result
        // broadcast has to come from the popup shown before.
        controller.withIntent(new Intent(app, SmpPopupService.class).putExtra("extra_clear", true)).startCommand(0, 2);

        assertTrue(views(windows).isEmpty());
        // Takes the newest broadcast, so any sent while the popup was shown are ignored.
        Intent result = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT", result.getAction());
        assertEquals("no_action", result.getStringExtra("display_result"));
        assertEquals("m100", result.getStringExtra("mid"));
    }

    @Test
    public void aClearWithoutAUsableChannelDoesNotGoForegroundWithAChannellessNotification() {
        // Slots 1 and 2 are both set to null, so no stored channel is available when the clear
        // starts.
        SmpPreferences.obtain(app).setChannel(1, null);
        SmpPreferences.obtain(app).setChannel(2, null);
        controller.withIntent(new Intent(app, SmpPopupService.class).putExtra("extra_clear", true)).startCommand(0, 1);

        // A null last foreground notification means startForeground was never given one.
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }

    @Test
    public void aPopupWithoutItsTextShowsNothingAndTheServiceEnds() {
        Intent request = popup("m102", 8);
        // getBundleExtra returns the bundle held inside the intent, so removing the key changes
        // the request the service receives.
        request.getBundleExtra("extra_popup").remove("body_text");
        controller.withIntent(request).startCommand(0, 1);
        // The window check runs after onDestroy, so it covers both the start and the service's
        // teardown.
        controller.destroy();

        assertTrue(views(app.getSystemService(WindowManager.class)).isEmpty());
    }

    @Test
    public void aRequestWithoutItsDisplayIdShowsNothing() {
        // A display id of -1 is what this test uses as a request without a display id.
        controller.withIntent(popup("m101", -1)).startCommand(0, 1);

        assertTrue(views(app.getSystemService(WindowManager.class)).isEmpty());
    }
}
