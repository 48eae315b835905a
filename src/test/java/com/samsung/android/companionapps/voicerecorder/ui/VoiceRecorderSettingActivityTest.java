/*
 * Walks the voice recorder settings screen and its sub-settings screen as a user would, by tapping
 * labelled rows. It presets auto copy on, builds the settings screen, and follows the tap on the
 * copy row into the sub-settings screen. There it changes the choices and turns auto copy off. It
 * then returns to the first screen and checks that the new state is shown and that copy now starts
 * a transfer.
 */
package com.samsung.android.companionapps.voicerecorder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import host.AppTestRunner;
import host.Taps;

/** Voice recorder settings: the auto copy of recordings to the phone, its sub-settings, and copy now. */
@RunWith(AppTestRunner.class)
public class VoiceRecorderSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRowShowsItsWordsAndATapOnItChangesTheAutoCopy() {
        // With auto copy on and this transfer value, the copy row is expected to show the always
        // label.
        VoiceRecorderSettings.Companion.setSettings("voicerecorder_auto_transfer", true);
        VoiceRecorderSettings.Companion.setSettings("data_transfer_key", 1);
        ActivityController<VoiceRecorderSettingActivity> controller = Robolectric.buildActivity(VoiceRecorderSettingActivity.class).setup();
        VoiceRecorderSettingActivity settings = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the auto copy row, under its title, shows its state and opens the sub-settings
        assertNotNull("the auto copy row shows its state",
                Taps.word(settings.findViewById(R.id.voice_recorder_transfer_layout), app.getString(R.string.voicerecorder_always)));
        Taps.tap(settings.findViewById(R.id.voice_recorder_transfer_layout), app.getString(R.string.voicerecorder_copy_to_phone_header));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoiceRecorderSubSettingActivity.class.getName(), opened.getComponent().getClassName());
        // The first screen is paused and stopped as if covered; the sub-settings screen is then
        // built from the captured intent, since Robolectric does not launch it by itself.
        controller.pause().stop();
        VoiceRecorderSubSettingActivity sub = Robolectric.buildActivity(VoiceRecorderSubSettingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Taps.tap(sub.findViewById(R.id.only_when_charging_button_layout), app.getString(R.string.voicerecorder_only_when_charging));
        assertTrue(((CompoundButton) sub.findViewById(R.id.only_when_charging_radio_button)).isChecked());
        // The two choices act as a single choice: selecting only when charging clears always.
        assertFalse(((CompoundButton) sub.findViewById(R.id.always_radio_button)).isChecked());
        Taps.tap(sub.findViewById(R.id.always_button_layout), app.getString(R.string.voicerecorder_always));
        assertTrue(((CompoundButton) sub.findViewById(R.id.always_radio_button)).isChecked());
        Taps.tap(sub.findViewById(R.id.linear_mswitch), app.getString(R.string.voice_recorder_on));
        assertFalse(((CompoundButton) sub.findViewById(R.id.auto_transfer_switch_button)).isChecked());
        assertNotNull(Taps.word(sub.findViewById(R.id.linear_mswitch), app.getString(R.string.voicerecorder_off)));
        // Once auto copy is off, the always row is expected to be disabled.
        assertFalse(sub.findViewById(R.id.always_button_layout).isEnabled());

        // back on the settings, auto copy off: copy now copies the watch's recordings
        sub.finish();
        // Granted before the first screen resumes and copy now is tapped, so the permission is
        // already held when copy now runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // restart().resume() brings back the same controller's screen, so the row is read again
        // and must now show the off label.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Taps.word(settings.findViewById(R.id.voice_recorder_transfer_layout), app.getString(R.string.voicerecorder_off)));
        Taps.tap(settings.findViewById(R.id.copy_now_layout), app.getString(R.string.voicerecorder_copy_now));
        assertEquals(app.getString(R.string.voicerecorder_transferring), ShadowToast.getTextOfLatestToast());
    }
}
