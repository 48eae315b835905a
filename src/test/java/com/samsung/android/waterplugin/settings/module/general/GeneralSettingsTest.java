/*
 * Walks the general settings from the settings list into the orientation, keyboard, language,
 * reset and transfer pages. Most tests give values through watchSays, open a page with tap, then
 * check summaries or checked states and read what a click sent through watchValue. The language
 * tests instead set LiveData values on the GeneralViewModel taken from the page's activity, or
 * feed download-status messages into SettingsWearableListenerService, and idle the main looper so
 * the page redraws. Reset and transfer go through a confirming dialog found with ShadowDialog, and
 * the transfer test polls because its result appears later.
 */
package com.samsung.android.waterplugin.settings.module.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus;
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.settings.SettingsWearableListenerService;
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsScreens;
import com.samsung.android.waterplugin.settings.module.general.Input.DefaultKeyboardFragment;
import com.samsung.android.waterplugin.settings.viewmodel.GeneralViewModel;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The general settings, as a user reaches them from the settings list: each screen shows what
 * the watch reports, and a change the user makes reaches the watch's setting.
 */
public class GeneralSettingsTest extends SettingsScreens {

    /**
     * Every test enters the general page through this one row.
     */
    private SettingsFragment general() {
        return fromSettingsList(R.string.settings_list_general);
    }

    @Test
    public void generalRowsShowTheWatchsKeyboardVoiceAndWrist() throws Exception {
        // The voice values are given before the general page opens and the keyboard and wrist
        // values after, so the summaries cover both the first draw and a later update.
        watchSays(GeneralSettings.TTS_AVAILABLE_LANGUAGE_LIST, new ArrayList<>(Arrays.asList("English", "Korean")));
        watchSays(GeneralSettings.TTS_SELECTED_LANGUAGE, 1);
        SettingsFragment general = general();
        watchSays(GeneralSettings.INPUT_DEFAULT_KEYBOARD_LIST, new ArrayList<>(Arrays.asList("Samsung Keyboard", "Gboard")));
        watchSays(GeneralSettings.INPUT_SELECTED_DEFAULT_KEYBOARD, 1);
        watchSays(GeneralSettings.SELECTED_WRIST, 1);

        // Each summary is picked by index: keyboard 1 in the two-entry list gives "Gboard", voice
        // 1 in ["English", "Korean"] gives "Korean", and wrist 1 gives the right-wrist string.
        assertEquals("Gboard", summary(general, R.string.settings_keyboard));
        assertEquals("Korean", summary(general, R.string.preferred_engine_maintext));
        assertEquals(app.getString(R.string.wrist_preference_right_wrist), summary(general, R.string.settings_orientation));
    }

    @Test
    public void orientationShowsTheWatchsWristAndSendsTheChoices() throws Exception {
        watchSays(GeneralSettings.SELECTED_WRIST, 0);
        SettingsFragment orientation = tap(general(), R.string.settings_orientation);

        // Wrist 0 shows as the left-wrist row being checked.
        assertTrue(isChecked(orientation, R.string.wrist_preference_left_wrist));
        // The two clicks write two keys: the right-wrist row sends 1 for the wrist, and the
        // left-key row sends 0 for the button position.
        row(orientation, R.string.wrist_preference_right_wrist).performClick();
        row(orientation, R.string.wrist_preference_key_left).performClick();
        assertEquals(1, watchValue(GeneralSettings.SELECTED_WRIST));
        assertEquals(0, watchValue(GeneralSettings.SELECTED_BUTTON_POSITION));
    }

    @Test
    public void keyboardSwitchesFollowTheWatchAndItsScreensOpen() throws Exception {
        SettingsFragment keyboard = tap(general(), R.string.settings_keyboard);
        // The predictive-text value arrives after the keyboard page is open, so its switch must
        // follow a later value.
        watchSays(GeneralSettings.PREDICTIVE_TEXT, true);

        assertTrue(isChecked(keyboard, R.string.settings_predictive_text));
        row(keyboard, R.string.settings_auto_capitalize).performClick();
        // The auto-punctuate row writes DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD, not a key of its own
        // name; neither switch had a given value, and each ends at TRUE after one click.
        row(keyboard, R.string.settings_auto_punctuate).performClick();
        assertEquals(Boolean.TRUE, watchValue(GeneralSettings.AUTO_CAPITALIZE));
        assertEquals(Boolean.TRUE, watchValue(GeneralSettings.DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD));
        row(keyboard, R.string.settings_touch_feedback_wp_face).performClick();
        // The touch-feedback row yields no fragment here; startedPage names the page the activity
        // started, compared by class name.
        assertEquals(TouchFeedbackFragment.class.getName(), startedPage(keyboard.requireActivity()));
    }

    @Test
    public void keyboardListShowsTheWatchsDefaultAndOpensItsChoice() throws Exception {
        watchSays(GeneralSettings.INPUT_DEFAULT_KEYBOARD_LIST, new ArrayList<>(Arrays.asList("Samsung Keyboard", "Gboard")));
        watchSays(GeneralSettings.INPUT_SELECTED_DEFAULT_KEYBOARD, 0);
        // The keyboard list sits two taps below the general page, through the keyboard page.
        SettingsFragment list = tap(tap(general(), R.string.settings_keyboard), R.string.settings_keyboard_list_wp_face);

        // Index 0 picks the first entry of the list as the summary.
        assertEquals("Samsung Keyboard", summary(list, R.string.settings_default_keyboard_wp_face));
        // The returned view is not used; the call only looks up a row with the second keyboard's
        // name.
        row(list, "Gboard");
        // Tapping the default-keyboard row returns a DefaultKeyboardFragment, compared by class
        // name.
        assertEquals(DefaultKeyboardFragment.class.getName(), tap(list, R.string.settings_default_keyboard_wp_face).getClass().getName());
    }

    @Test
    public void swipeControlsAndTextShortcutsFollowTheWatchAndSendAChange() throws Exception {
        watchSays(GeneralSettings.IS_SWIPE_CONTROLS_USING, true);
        watchSays(GeneralSettings.IS_ENABLE_TEXT_SHORTCUTS, true);
        SettingsFragment keyboard = tap(general(), R.string.settings_keyboard);
        // Both sub-pages are opened from the one keyboard fragment, so the second tap lands on the
        // keyboard page again, not on the swipe page.
        SettingsFragment swipe = tap(keyboard, R.string.settings_swipe_controls_wp_face);
        waitForClick();
        SettingsFragment shortcuts = tap(keyboard, R.string.settings_text_shortcuts);

        assertTrue(isChecked(swipe, R.string.settings_swipe_controls_wp_face));
        assertTrue(isChecked(shortcuts, R.string.settings_text_shortcuts));
        // Only the swipe switch's change is sent and checked; swipe controls was given true, so
        // one click sends FALSE.
        row(swipe, R.string.settings_swipe_controls_wp_face).performClick();
        assertEquals(Boolean.FALSE, watchValue(GeneralSettings.IS_SWIPE_CONTROLS_USING));
    }

    @Test
    public void manageLanguagesListsTheWatchsLanguagesAndAsksTheWatchToDownloadTheCheckedOne() throws Exception {
        SettingsFragment manage = tap(tap(tap(general(), R.string.settings_keyboard), R.string.settings_keyboard_languages_wp_face),
                R.string.settings_manage_languages_wp_face);
        // The model comes from a ViewModelProvider on the page's activity; the values set on its
        // LiveData below reach the page once the main looper is idled.
        GeneralViewModel languages = new ViewModelProvider(manage.requireActivity()).get(GeneralViewModel.class);
        // the watch reports English downloaded, with an update, and Korean to download
        languages.getLanguageInfoList().setValue(List.of(new LanguageInfo("English", "English", false, true, true, "en", 1, true, "qwerty", true, false, null)));
        // The seventh LanguageInfo argument is the id a download sends, and 1 is the English
        // entry's id, so English is the one listed as updatable.
        languages.getUpdatableLanguageIds().setValue(List.of(1));
        languages.getAvailableInfoList().setValue(List.of(new LanguageInfo("Korean", "Korean", false, false, false, "ko", 2, true, "qwerty", true, false, null)));
        // Idling the main looper runs whatever the new values posted, before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View download = row(manage, R.string.download_button_text);

        row(manage, "English");
        row(manage, "\u21bb");
        // With nothing checked yet, the download button is disabled.
        assertFalse(download.isEnabled());
        ((View) row(manage, "Korean").getParent().getParent()).performClick();
        // The Korean row was checked by clicking the grandparent of its text view, so download
        // sends Korean's id 2 as {"downloadedLanguages":[2]}.
        download.performClick();
        assertEquals("{\"downloadedLanguages\":[2]}", watchValue(GeneralSettings.DOWNLOADED_LANGUAGES));
        // A status with id "2" at 40 must show as "40%" once the main looper runs.
        languages.getLanguageDownloadStatus().setValue(new LanguageDownloadStatus("2", 40));
        shadowOf(Looper.getMainLooper()).idle();
        row(manage, "40%");
    }

    @Test
    public void aTapOnALanguagesCheckBoxChecksTheLanguageAsATapOnItsRowDoes() throws Exception {
        SettingsFragment manage = tap(tap(tap(general(), R.string.settings_keyboard), R.string.settings_keyboard_languages_wp_face),
                R.string.settings_manage_languages_wp_face);
        GeneralViewModel languages = new ViewModelProvider(manage.requireActivity()).get(GeneralViewModel.class);
        // Only one language is offered here, Japanese, with id 5.
        languages.getAvailableInfoList().setValue(List.of(new LanguageInfo("Japanese", "Japanese", false, false, false, "ja", 5, true, "qwerty", true, false, null)));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup japanese = (ViewGroup) row(manage, "Japanese").getParent().getParent();
        // Measuring at exactly 1080 wide with an unspecified height, then laying out, gives the
        // row real bounds; without them the box has zero size and the touch point below would not
        // fall inside it.
        japanese.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        japanese.layout(0, 0, 1080, japanese.getMeasuredHeight());
        View box = japanese.getChildAt(0);

        // the finger goes down and up on the box
        long now = SystemClock.uptimeMillis();
        // The touch lands at the box's centre in the row's coordinates, so the row's own dispatch
        // must route it to the box.
        float x = box.getLeft() + box.getWidth() / 2f;
        float y = box.getTop() + box.getHeight() / 2f;
        japanese.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        japanese.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Download sending {"downloadedLanguages":[5]} shows that the tap on the box checked
        // Japanese, just as a row click would.
        row(manage, R.string.download_button_text).performClick();
        assertEquals("{\"downloadedLanguages\":[5]}", watchValue(GeneralSettings.DOWNLOADED_LANGUAGES));
    }

    @Test
    public void theDownloadOfTheNextLanguageShowsItsProgress() throws Exception {
        SettingsFragment manage = tap(tap(tap(general(), R.string.settings_keyboard), R.string.settings_keyboard_languages_wp_face),
                R.string.settings_manage_languages_wp_face);
        GeneralViewModel languages = new ViewModelProvider(manage.requireActivity()).get(GeneralViewModel.class);
        // Korean has id 2 and Japanese id 5, matching the languageId values in the messages below.
        languages.getAvailableInfoList().setValue(List.of(new LanguageInfo("Korean", "Korean", false, false, false, "ko", 2, true, "qwerty", true, false, null),
                new LanguageInfo("Japanese", "Japanese", false, false, false, "ja", 5, true, "qwerty", true, false, null)));
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh service is built, and its onMessageReceived is called directly for each status,
        // with NODE as the sender.
        SettingsWearableListenerService service = Robolectric.buildService(SettingsWearableListenerService.class).create().get();
        // Korean finishes at 100 and Japanese then reports 30, so the page must move on to the
        // next language's progress.
        for (String status : new String[] {"{\"languageId\":\"2\",\"progress\":100}", "{\"languageId\":\"5\",\"progress\":30}"}) {
            service.onMessageReceived(WatchMessage.of(GeneralSettings.DOWNLOADING_LANGUAGE_STATUS.getUriPath(), NODE, status));
        }
        // Polls up to 50 times at 100 ms, about 5 seconds, idling the main looper each round, and
        // stops as soon as "30%" is found.
        for (int i = 0; i < 50 && findIn(manage.getView(), "30%") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        row(manage, "30%");
    }

    @Test
    public void resetAsksAndThenResetsTheWatch() throws Exception {
        watchSays(GeneralSettings.SELECTED_WRIST, 1);
        SettingsFragment reset = tap(general(), R.string.reset);

        // The reset row opens a question dialog; the watch is only marked as reset after its OK
        // button and an idle of the main looper.
        row(reset, R.string.reset).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset flag is read from WatchData.INSTANCE for the screens' ADDRESS.
        assertTrue(WatchData.INSTANCE.isResetWatch(ADDRESS));
    }

    @Test
    public void transferPutsTheWatchInTransferModeOnceConfirmed() throws Exception {
        SettingsFragment transfer = tap(general(), R.string.settings_transfer_watch_to_new_phone);

        row(transfer, R.string.settings_transfer_watch_to_new_phone).performClick();
        // The dialog's OK button confirms; no idle of the main looper follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Up to 50 sleeps of 100 ms, about 5 seconds; the loop never idles the main looper, so the
        // flag must change without it.
        for (int i = 0; i < 50 && !watch.getPhoneSwitchingModel().isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(watch.getPhoneSwitchingModel().isEnabled());
    }
}
