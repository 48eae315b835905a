/*
 * Tests the accessibility pages, reached from the settings list and then by tapping rows by their
 * shown titles, as the base class does. Each test sends watch values through watchSays, either
 * before the pages open or after, to show both that a page starts from the held values and that an
 * open page follows later updates. It then checks the shown state, taps a row, a choice or a
 * switch, or steps a slider, and reads the companion client's value for the watch. Lists of names
 * sent by the watch become the choices, and the selected index picks the one checked or
 * summarised.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.samsung.android.companionservice.settings.dataitem.Accessibility;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsScreens;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/**
 * The accessibility settings, as a user reaches them from the settings list: each screen shows
 * what the watch reports, and a change the user makes reaches the watch's setting.
 */
public class AccessibilitySettingsTest extends SettingsScreens {

    /**
     * Each call taps the settings list anew, giving a fresh accessibility page.
     */
    private SettingsFragment accessibility() {
        return fromSettingsList(R.string.settings_list_accessibility);
    }

    @Test
    public void visibilityEnhancementsShowTheWatchsSwitchesAndSendAChange() throws Exception {
        // The page is opened before the watch's values arrive, so the checks below show that an
        // open page follows the updates.
        SettingsFragment visibility = tap(accessibility(), R.string.visibility_enhancements_title);
        watchSays(Accessibility.HIGH_CONTRAST_FONTS, true);
        watchSays(Accessibility.COLOR_CORRECTION_COLOR_TYPE_LIST, new ArrayList<>(Arrays.asList("Red-green", "Blue-yellow")));
        // Index 1 of the sent list is "Blue-yellow", which the color correction row then shows as
        // its summary.
        watchSays(Accessibility.SELECTED_COLOR_CORRECTION_TYPE, 1);
        watchSays(Accessibility.COLOR_CORRECTION_ENABLED, true);

        assertTrue(isChecked(visibility, R.string.high_contrast_fonts));
        assertFalse(isChecked(visibility, R.string.grayscale));
        assertEquals("Blue-yellow", summary(visibility, R.string.settings_color_correction));
        row(visibility, R.string.grayscale).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Grayscale was off, so one click turns it on.
        assertEquals(Boolean.TRUE, watchValue(Accessibility.GRAYSCALE));
    }

    @Test
    public void colorLensShowsTheWatchsLensesAndSendsTheChoiceAndOpacity() throws Exception {
        // These values are sent before the pages open, so the lens page starts from what the
        // client holds.
        watchSays(Accessibility.COLOR_LENS_COLOR_TYPE_LIST, new ArrayList<>(Arrays.asList("Yellow", "Pink")));
        watchSays(Accessibility.SELECTED_COLOR_LENS_TYPE, 0);
        watchSays(Accessibility.COLOR_LENS_OPACITY, 4);
        SettingsFragment lens = tap(tap(accessibility(), R.string.visibility_enhancements_title), R.string.settings_color_lens);

        // Selected index 0 of ["Yellow", "Pink"] makes "Yellow" the checked choice.
        assertTrue(isChecked(lens, "Yellow"));
        row(lens, "Pink").performClick();
        stepUp(slider(lens, R.string.settings_color_lens_opacity));
        assertEquals(1, watchValue(Accessibility.SELECTED_COLOR_LENS_TYPE));
        // Choosing "Pink" stores its index, 1, and one key step raises the sent opacity from 4 to
        // 5.
        assertEquals(5, watchValue(Accessibility.COLOR_LENS_OPACITY));
    }

    @Test
    public void colorCorrectionShowsTheWatchsTypesAndSendsTheChoice() throws Exception {
        watchSays(Accessibility.COLOR_CORRECTION_COLOR_TYPE_LIST, new ArrayList<>(Arrays.asList("Red-green", "Blue-yellow")));
        watchSays(Accessibility.SELECTED_COLOR_CORRECTION_TYPE, 0);
        SettingsFragment correction = tap(tap(accessibility(), R.string.visibility_enhancements_title), R.string.settings_color_correction);

        assertTrue(isChecked(correction, "Red-green"));
        row(correction, "Blue-yellow").performClick();
        // Tapping the page's own titled row turns color correction on, from no value sent.
        row(correction, R.string.settings_color_correction).performClick();
        assertEquals(1, watchValue(Accessibility.SELECTED_COLOR_CORRECTION_TYPE));
        assertEquals(Boolean.TRUE, watchValue(Accessibility.COLOR_CORRECTION_ENABLED));
    }

    @Test
    public void hearingEnhancementsShowTheWatchsAudioAndSendAChange() throws Exception {
        SettingsFragment hearing = tap(accessibility(), R.string.hearing_enhancements_title);
        watchSays(Accessibility.MONO_AUDIO, true);
        watchSays(Accessibility.LR_SOUND_BALANCE, 120);

        assertTrue(isChecked(hearing, R.string.mono_audio_title));
        // The slider's progress is the watch's raw value, 120.
        assertEquals(120, slider(hearing, R.string.settings_lr_sound_balance).getProgress());
        row(hearing, R.string.mute_all_sounds_title).performClick();
        stepUp(slider(hearing, R.string.settings_lr_sound_balance));
        assertEquals(Boolean.TRUE, watchValue(Accessibility.MUTE_ALL_SOUND));
        // a key moves the slider a twentieth of its range
        assertEquals(130, watchValue(Accessibility.LR_SOUND_BALANCE));
    }

    @Test
    public void universalGesturesShowTheWatchsActivationAndSendAChange() throws Exception {
        SettingsFragment gestures = tap(accessibility(), R.string.universal_gestures);
        watchSays(Accessibility.ACTIVATION_LIST, new ArrayList<>(Arrays.asList("Pinch", "Clench")));
        watchSays(Accessibility.SELECTED_ACTIVATION, 1);

        // Selected index 1 of ["Pinch", "Clench"] checks "Clench"; choosing "Pinch" below stores
        // 0.
        assertTrue(isChecked(gestures, "Clench"));
        row(gestures, R.string.settings_universal_gestures_auto_activation).performClick();
        row(gestures, "Pinch").performClick();
        assertEquals(Boolean.TRUE, watchValue(Accessibility.AUTO_ACTIVATION));
        assertEquals(0, watchValue(Accessibility.SELECTED_ACTIVATION));
    }

    @Test
    public void interactionAndDexterityOpenItsScreensAndItsSwitchFollowsTheWatch() throws Exception {
        SettingsFragment interaction = tap(accessibility(), R.string.interaction_and_dexterity);
        watchSays(Accessibility.IGNORE_REPEATED_TOUCHES, true);
        SettingDoubleTextWithSwitchItem ignore = (SettingDoubleTextWithSwitchItem) row(interaction, R.string.settings_ignore_repeated_touches_wp_face);
        assertTrue(ignore.isChecked());
        // The switch inside the row is clicked rather than the row, turning the true value off.
        ignore.getSwitch().performClick();
        assertEquals(Boolean.FALSE, watchValue(Accessibility.IGNORE_REPEATED_TOUCHES));

        row(interaction, R.string.settings_touch_and_hold_delay_wp_face).performClick();
        // These two rows open pages of their own; startedPage consumes each intent in turn.
        assertEquals(TouchAndHoldDelayFragment.class.getName(), startedPage(interaction.requireActivity()));
        // Waiting before the next tap on the same page keeps that tap from being dropped.
        waitForClick();
        row(interaction, R.string.settings_time_to_take_action_wp_face).performClick();
        assertEquals(TimeToTakeAtionFragment.class.getName(), startedPage(interaction.requireActivity()));
        waitForClick();
        SettingsFragment tapDuration = tap(interaction, R.string.settings_tap_duration_wp_face);
        watchSays(Accessibility.TAP_DURATION_TIME, "0.5");
        watchSays(Accessibility.TAP_DURATION, true);
        assertTrue(isChecked(tapDuration, R.string.settings_tap_duration_wp_face));
        // The time is shown as the watch sent it, the string "0.5".
        assertEquals("0.5", summary(tapDuration, R.string.settings_tap_duration_wp_face));
        row(tapDuration, R.string.settings_tap_duration_wp_face).performClick();
        assertEquals(Boolean.FALSE, watchValue(Accessibility.TAP_DURATION));
    }

    @Test
    public void ignoreRepeatedTouchesShowsTheWatchsTimeAndSendsAChange() throws Exception {
        watchSays(Accessibility.IGNORE_REPEATED_TOUCHES_TIME, "0.3");
        watchSays(Accessibility.IGNORE_REPEATED_TOUCHES, false);
        SettingsFragment ignore = tap(tap(accessibility(), R.string.interaction_and_dexterity), R.string.settings_ignore_repeated_touches_wp_face);

        assertEquals("0.3", summary(ignore, R.string.settings_ignore_repeated_touches_wp_face));
        // The setting was false, so tapping its row sends true.
        row(ignore, R.string.settings_ignore_repeated_touches_wp_face).performClick();
        assertEquals(Boolean.TRUE, watchValue(Accessibility.IGNORE_REPEATED_TOUCHES));
    }

    @Test
    public void shortcutScreensOfTheAdvancedSettingsShowTheWatchsShortcutsAndSendAChange() throws Exception {
        SettingsFragment advanced = tap(accessibility(), R.string.settings_accessibility_advanced);
        // Talkback for a triple press and color lens for a two-finger triple tap come from the
        // watch before either sub page opens.
        watchSays(Accessibility.TRIPLE_PRESS_TALKBACK_ENABLED, true);
        watchSays(Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_LENS_ENABLED, true);

        SettingsFragment triplePress = tap(advanced, R.string.settings_triple_press);
        assertTrue(isChecked(triplePress, R.string.talkback_title));
        row(triplePress, R.string.grayscale).performClick();
        assertEquals(Boolean.TRUE, watchValue(Accessibility.TRIPLE_PRESS_GRAYSCALE_ENABLED));

        // The next tap is on the same advanced page, so time must pass first.
        waitForClick();
        SettingsFragment twoFinger = tap(advanced, R.string.settings_two_finger_triple_tap_wp_face);
        assertTrue(isChecked(twoFinger, R.string.color_lens));
        row(twoFinger, R.string.color_inversion).performClick();
        assertEquals(Boolean.TRUE, watchValue(Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_INVERSION_ENABLED));

        waitForClick();
        row(advanced, R.string.settings_favorite_actions).performClick();
        assertEquals(FavoriteActionsFragment.class.getName(), startedPage(advanced.requireActivity()));
    }

    @Test
    public void vibrationWatchShowsTheWatchsTypesAndSpeedsAndSendsAChoice() throws Exception {
        watchSays(Accessibility.VIBRATION_WATCH_TYPE_LIST, new ArrayList<>(Arrays.asList("Baby crying", "Doorbell")));
        watchSays(Accessibility.SELECTED_VIBRATION_WATCH_TYPE, 1);
        watchSays(Accessibility.VIBRATION_SPEED_LIST, new ArrayList<>(Arrays.asList("Slow", "Fast")));
        // No selected speed is sent; choosing "Fast", index 1 of the speed list, sets it below.
        SettingsFragment vibration = tap(tap(accessibility(), R.string.settings_accessibility_advanced), R.string.settings_vibration_watch);

        assertTrue(isChecked(vibration, "Doorbell"));
        row(vibration, "Fast").performClick();
        // Tapping the titled row turns the feature on.
        row(vibration, R.string.settings_vibration_watch).performClick();
        assertEquals(1, watchValue(Accessibility.SELECTED_VIBRATION_SPEED));
        assertEquals(Boolean.TRUE, watchValue(Accessibility.VIBRATION_WATCH_ENABLED));
    }
}
