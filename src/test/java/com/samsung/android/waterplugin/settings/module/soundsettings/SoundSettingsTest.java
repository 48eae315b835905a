/*
 * Opens the sound and vibration page from the settings list, along with its system sounds, volume
 * and notification vibration pages. Each test gives values through watchSays, checks checked
 * states, summaries or slider progress, and reads what a click or a step sent through watchValue.
 * The notification vibration list is driven through its row layout: the text view that row returns
 * sits two levels below the layout that holds the radio button, which choice reads.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import com.samsung.android.companionservice.settings.dataitem.SoundSettings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsScreens;
import org.junit.Test;

/**
 * The sound and vibration settings, as a user reaches them from the settings list: each screen
 * shows what the watch reports, and a change the user makes reaches the watch's setting.
 */
public class SoundSettingsTest extends SettingsScreens {

    /**
     * Every test enters through this one row.
     */
    private SettingsFragment sound() {
        return fromSettingsList(R.string.settings_sound_and_vibration);
    }

    @Test
    public void soundModeAndVibrationWithSoundFollowTheWatchAndSendAChange() throws Exception {
        // The page opens before the values are given, so its rows must follow values that arrive
        // later.
        SettingsFragment sound = sound();
        watchSays(SoundSettings.SOUND_MODE, "vibrate");
        watchSays(SoundSettings.VIBRATION_WITH_SOUND, true);

        assertTrue(isChecked(sound, R.string.settings_sound_mode_vibrate));
        assertTrue(isChecked(sound, R.string.vibrate_while_ringtone));
        // Both clicks come before the checks: the mute row sends "mute", and the
        // vibrate-while-ringtone switch, given true, sends FALSE.
        row(sound, R.string.settings_sound_mode_mute).performClick();
        row(sound, R.string.vibrate_while_ringtone).performClick();
        assertEquals("mute", watchValue(SoundSettings.SOUND_MODE));
        assertEquals(Boolean.FALSE, watchValue(SoundSettings.VIBRATION_WITH_SOUND));
    }

    @Test
    public void notificationVibrationRowShowsTheWatchsChoiceAndItsListSendsANewOne() throws Exception {
        watchSays(SoundSettings.NOTIFICATION_VIBRATION_LIST, new java.util.ArrayList<>(java.util.Arrays.asList("Basic call", "Heartbeat")));
        watchSays(SoundSettings.NOTIFICATION_VIBRATION, 1);
        SettingsFragment sound = sound();

        // Index 1 in ["Basic call", "Heartbeat"] shows as "Heartbeat".
        assertEquals("Heartbeat", summary(sound, R.string.notification_vibration));
        SettingsFragment list = tap(sound, R.string.notification_vibration);
        assertTrue(choice(list, "Heartbeat").isChecked());
        ((View) row(list, "Basic call").getParent().getParent()).performClick();
        // Clicking the first entry's row sends index 0, and its radio button is checked
        // afterwards.
        assertEquals(0, watchValue(SoundSettings.NOTIFICATION_VIBRATION));
        assertTrue(choice(list, "Basic call").isChecked());
    }

    /** The radio button of the list's row named [name] (SoundSettingsListFragmentAdapter's row). */
    private RadioButton choice(SettingsFragment list, String name) {
        // Uses the same layout two levels above the text view that the test clicks.
        return ((View) row(list, name).getParent().getParent()).findViewById(R.id.setting_radiobutton);
    }

    @Test
    public void systemSoundsFollowTheWatchAndSendAChange() throws Exception {
        SettingsFragment systemSounds = tap(sound(), R.string.settings_system_sounds);
        // Touch sound is given after the page opens.
        watchSays(SoundSettings.SYSTEM_SOUNDS_TOUCH_SOUND, true);

        assertTrue(isChecked(systemSounds, R.string.settings_touch_sound));
        // Hourly chime had no given value, so one click sends TRUE.
        row(systemSounds, R.string.settings_hourly_chime).performClick();
        assertEquals(Boolean.TRUE, watchValue(SoundSettings.SYSTEM_SOUNDS_HOURLY_CHIME));
    }

    @Test
    public void volumesFollowTheWatchAndSendAChange() throws Exception {
        SettingsFragment volume = tap(sound(), R.string.settings_volume_wp_face);
        watchSays(SoundSettings.MEDIA_VOLUME, 7);

        assertEquals(7, slider(volume, R.string.settings_volume_media).getProgress());
        // A volume of 7 shows as progress 7, and one step up sends 8.
        stepUp(slider(volume, R.string.settings_volume_media));
        assertEquals(8, watchValue(SoundSettings.MEDIA_VOLUME));
    }
}
