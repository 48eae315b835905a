/*
 * Drives the buttons-and-gestures pages of the settings list through their rows. Each test first
 * gives values through watchSays, then reads summaries and checked states and clicks rows. The
 * checks after a click read watchValue, so each test covers both directions: a given value changes
 * what a row shows, and a click changes the value for the same key. Values are given either before
 * a page opens or after it, so both the first draw and later updates are exercised. Pages below
 * the first are reached with tap, which returns the fragment the row opened.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.companionservice.settings.dataitem.Advanced;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsScreens;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/**
 * The buttons and gestures settings, as a user reaches them from the settings list (a watch
 * before One UI 8 gets the gestures page for shake): each screen
 * shows what the watch reports, and a change the user makes reaches the watch's setting.
 */
public class ButtonAndGesturesSettingsTest extends SettingsScreens {

    /**
     * Every test starts from this same row of the settings list, so a change to that row's string
     * breaks all three tests.
     */
    private SettingsFragment buttons() {
        return fromSettingsList(R.string.settings_list_buttons_and_gestures);
    }

    @Test
    public void buttonRowsShowTheWatchsChoicesAndItsSwitchesSendAChange() throws Exception {
        // The page opens before the values are given, so the summary and the switch below must
        // follow values that arrive after the first draw.
        SettingsFragment buttons = buttons();
        watchSays(Advanced.SELECTED_DOUBLE_PRESS, "waterlock/waterlock");
        watchSays(Advanced.ANSWER_CALLS, true);

        // A selection of "waterlock/waterlock" is shown as the water lock string, not as the raw
        // value.
        assertEquals(app.getString(R.string.water_lock), summary(buttons, R.string.double_press_title_text));
        assertTrue(isChecked(buttons, R.string.settings_answer_calls));
        // Both clicks happen before either check: answer calls goes from the given true to FALSE,
        // and the recents key, given no value here, ends at 1.
        row(buttons, R.string.settings_answer_calls).performClick();
        row(buttons, R.string.settings_recents_key).performClick();
        assertEquals(Boolean.FALSE, watchValue(Advanced.ANSWER_CALLS));
        assertEquals(1, watchValue(Advanced.SELECTED_RECENTS_KEY));
    }

    @Test
    public void doublePressListsTheWatchsChoicesAndSendsOne() throws Exception {
        // Here the list and the selection are given before the page opens, so the double-press
        // page is drawn from them.
        watchSays(Advanced.DOUBLE_PRESS_FEATURE_LIST, new ArrayList<>(Arrays.asList("None/None", "waterlock/waterlock")));
        watchSays(Advanced.SELECTED_DOUBLE_PRESS, "None/None");
        SettingsFragment doublePress = tap(buttons(), R.string.double_press_title_text);

        // A selection of "None/None" shows as the go-to-recent-app row being checked, not as a row
        // named None.
        assertTrue(isChecked(doublePress, R.string.go_to_recent_app));
        // Clicking the water lock row sends its list entry, "waterlock/waterlock", as the new
        // selection.
        row(doublePress, R.string.water_lock).performClick();
        assertEquals("waterlock/waterlock", watchValue(Advanced.SELECTED_DOUBLE_PRESS));
    }

    @Test
    public void shakeOpensTheGesturesPageOfAnOlderWatchWhoseSwitchesFollowTheWatch() throws Exception {
        watchSays(Advanced.DISMISS_ALERTS_AND_REJECT_CALLS, true);
        watchSays(Advanced.ANSWER_CALLS, false);
        // The fragment class is compared exactly, so a subclass of the gestures page would fail
        // this assertEquals.
        SettingsFragment gestures = tap(buttons(), R.string.shake);

        assertEquals(GestureDetailPageFragment.class, gestures.getClass());
        assertTrue(isChecked(gestures, R.string.settings_dismiss_alerts));
        // Answer calls was given false, so one click must send TRUE.
        row(gestures, R.string.settings_answer_calls).performClick();
        assertEquals(Boolean.TRUE, watchValue(Advanced.ANSWER_CALLS));
    }
}
