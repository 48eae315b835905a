/*
 * Opens the display page and the bedtime page of the modes from the settings list, follows a link
 * on each to the page it starts, and checks a slider and a switch there. A link that starts a new
 * activity is followed by taking the next started activity from the Robolectric shadow and handing
 * it to open, which returns that page's fragment. Each test gives values through watchSays and
 * reads what a user action sent through watchValue. The Do not disturb test sets the build
 * manufacturer and the notification-policy access before any page is opened.
 */
package com.samsung.android.waterplugin.settings.module.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings;
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsScreens;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/**
 * The display's font size and the modes' Do not disturb sync, as a user reaches them from the
 * settings list: each shows what the watch reports, and a change reaches the watch's setting.
 */
public class DisplayAndModesSettingsTest extends SettingsScreens {

    @Test
    public void fontSizeFollowsTheWatchAndSendsAChange() throws Exception {
        // The maximum of 8 and the current size of 3 are both given before the display page opens.
        watchSays(DisplaySettings.FONT_SIZE_MAX, 8);
        watchSays(DisplaySettings.FONT_SIZE, 3);
        SettingsFragment display = fromSettingsList(R.string.display_menu_title);
        // The font row is clicked by view id on the activity rather than through row, and what it
        // starts is read from the shadow's started-activity queue.
        display.requireActivity().findViewById(R.id.font_size_and_style).performClick();
        SettingsFragment fontSize = open(shadowOf(display.requireActivity()).getNextStartedActivity());

        // Progress 3 equals the given size; one step up must send 4, which stays inside the given
        // maximum of 8.
        assertEquals(3, slider(fontSize, R.string.font_size).getProgress());
        stepUp(slider(fontSize, R.string.font_size));
        assertEquals(4, watchValue(DisplaySettings.FONT_SIZE));
    }

    @Test
    public void syncDoNotDisturbFollowsTheWatchAndSendsAChange() throws Exception {
        // the bedtime page links the sync on a Samsung phone that lets the plug-in read Do not disturb
        ShadowBuild.setManufacturer("samsung");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // Two taps go through the advanced features page and the modes page before reaching the
        // bedtime page.
        SettingsFragment bedtime = tap(tap(fromSettingsList(R.string.settings_list_advanced_features), R.string.tile_category_modes), R.string.bedtime_mode_title_text);
        // The link is found by its text anywhere in the window's decor view, so a change to that
        // string breaks the lookup.
        View link = findIn(bedtime.requireActivity().getWindow().getDecorView(), app.getString(R.string.sync_do_not_disturb_with_phone));
        assertNotNull(link);
        link.performClick();
        // Idling the main looper runs any work the click posted, so the started activity is in the
        // shadow's queue before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment sync = open(shadowOf(bedtime.requireActivity()).getNextStartedActivity());
        // The checked value is given after the sync page opens, so the switch must pick up a later
        // value.
        watchSays(SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED, true);

        assertTrue(isChecked(sync, R.string.sync_do_not_disturb_with_phone));
        // One click on a switch given true must send FALSE.
        row(sync, R.string.sync_do_not_disturb_with_phone).performClick();
        assertEquals(Boolean.FALSE, watchValue(SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED));
    }
}
