/*
 * Opens several companion screens in Robolectric, lets the main looper run, and uses the Taps
 * helpers to find words, touch views at their centres and list words whose bounds overlap. Each
 * test taps a screen's first row, choice or button and checks the effect: a log line, a checked
 * button, a started activity or a finishing screen. Screens filled by worker threads are polled
 * with await until the expected view appears.
 */
package com.samsung.android.companionapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.samsung.android.companionapps.bixby.ui.provision.view.ProvisionActivity;
import com.samsung.android.companionapps.bixby.ui.provision.view.SaLoginFragment;
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity;
import com.samsung.android.companionapps.gallery.view.ImageLimitActivity;
import com.samsung.android.companionapps.musictransfer.ui.SendActivity;
import com.samsung.android.companionapps.musictransfer.ui.SendActivityTest;
import com.samsung.android.companionapps.musictransfer.ui.TracksOnWatchActivity;
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingActivity;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppStart;
import host.AppTestRunner;
import host.Taps;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Screens laid out as a phone does (1080x2280) under their toolbars: the first row or button of each takes a touch at its
 * centre, as the toolbar's up button takes its own, and no two shown words lie on one another.
 */
@RunWith(AppTestRunner.class)
public class LaidOutScreensTest {
    /**
     * Robolectric's application, used for strings, intents and granting permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The toolbar's up button. */
    private static View up(Toolbar toolbar) {
        // The up button is taken to be the first ImageButton that Taps.first finds inside the
        // toolbar.
        return Taps.first(toolbar, ImageButton.class);
    }

    /** Waits for the screen's workers until the view shows. */
    private static <T> T await(Supplier<T> view) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
        // time so posted results reach the views. It returns null if the view never shows, which
        // the callers' assertions then reject.
        T found = view.get();
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            found = view.get();
        }
        return found;
    }

    @Test
    public void theSoftwareUpdateSettingsFirstRowTakesItsTouch() {
        AppStart.awaitCompanions();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String downloadAndInstall = app.getString(R.string.STR_COMPANION_SETTING_DOWNLOAD_AND_INSTALL_TITLE);
        // the title lies in the row's top line, beside its badge
        View row = (View) Taps.word(screen.getWindow().getDecorView(), downloadAndInstall).getParent().getParent();

        // The row is tapped, not the title, so the row itself must take the touch; its effect
        // shows only as a line under the FOTA_WATCH_PLUGIN log tag.
        Taps.tap(row, downloadAndInstall);
        assertTrue(ShadowLog.getLogsForTag("FOTA_WATCH_PLUGIN").stream().anyMatch(l -> l.msg.endsWith("execute software update")));
    }

    @Test
    public void theImageLimitsFirstChoiceTakesItsTouch() {
        Intent open = new Intent(app, ImageLimitActivity.class).putExtra("device_id", "AA:BB:CC:4E");
        ImageLimitActivity screen = Robolectric.buildActivity(ImageLimitActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper idle before this lets the list lay out its rows; without it getChildAt(0)
        // could be null.
        View first = ((ListView) screen.findViewById(android.R.id.list)).getChildAt(0);

        // The row's layout_radiobutton container takes the tap, and the checked state is read from
        // setting_radiobutton inside the same row.
        Taps.tap(first.findViewById(R.id.layout_radiobutton), "20 images");
        assertTrue(((CompoundButton) first.findViewById(R.id.setting_radiobutton)).isChecked());
    }

    @Test
    public void theCalendarSettingsFirstChoiceAndUpButtonTakeTheirTouches() {
        CalendarSettingActivity screen = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton custom = screen.findViewById(R.id.custom_button);

        // Taps.touch takes only the view, since neither the radio button nor the up button is
        // found here by a word.
        Taps.touch(custom);
        assertTrue(custom.isChecked());
        Taps.touch(up(screen.findViewById(R.id.calendar_setting_toolbar)));
        // isFinishing shows that the up button's handler closed the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAssistantsSignInButtonLiesOnNoWordsAndItAndTheUpButtonTakeTheirTouches() throws InterruptedException {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.INSTANCE.initialize(app);
        Intent intent = new Intent(app, ProvisionActivity.class)
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("/bixby/bixbyvoice/onboardingFinished", "Onboarding");
        ProvisionActivity screen = Robolectric.buildActivity(ProvisionActivity.class, intent).setup().get();
        // The fragment appears only after the screen's workers run, so await polls the container
        // until it holds one.
        Fragment page = await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.provision_fragment_container));
        // The fragment's string is the failure message, so a failing run names the page that
        // showed instead.
        assertTrue(String.valueOf(page), page instanceof SaLoginFragment);

        List<String> overlapping = Taps.overlappingWords(page.requireView());
        assertTrue(overlapping.toString(), overlapping.isEmpty());
        Taps.tap(Taps.first(page.requireView(), Button.class), app.getString(R.string.sa_account_oobe_sign_in));
        // getNextStartedActivity returns the intent of the next activity this screen started, or
        // null if none was started.
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the sign-in button opens no sign-in", signIn);
        assertEquals(SaWebViewRelayActivity.class.getName(), signIn.getComponent().getClassName());
        Taps.touch(up(page.requireView().findViewById(R.id.toolbar)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noWordsLieOnOneAnotherOnTheMusicSendPage() throws InterruptedException {
        AppStart.awaitCompanions();
        SendActivityTest.noTransferRunning();
        // Registers the audio provider under the MediaStore authority, so the shared URI with id 5
        // resolves to the row added next.
        Robolectric.buildContentProvider(SendActivityTest.MediaStoreAudio.class).create(MediaStore.AUTHORITY);
        SendActivityTest.addTrackRow(5, "Morning", "/storage/emulated/0/Music/morning.mp3");
        // Granting both covers whichever of the two permissions the page checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a music app shares a track to the watch
        Intent share = new Intent(app, SendActivity.class).setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "5"));
        View page = Robolectric.buildActivity(SendActivity.class, share).setup().get().getWindow().getDecorView();

        // The connecting text appears only once the page's workers have run, so it is awaited, and
        // the other two words are then checked at once.
        assertNotNull(await(() -> Taps.word(page, app.getString(R.string.connecting_to_watch))));
        assertNotNull(Taps.word(page, app.getString(R.string.add_tracks)));
        assertNotNull(Taps.word(page, "Cancel"));
        List<String> overlapping = Taps.overlappingWords(page);
        assertTrue(overlapping.toString(), overlapping.isEmpty());
    }

    @Test
    public void noWordsLieOnOneAnotherOnTheWatchsTracksPage() throws InterruptedException {
        AppStart.awaitCompanions();
        View page = Robolectric.buildActivity(TracksOnWatchActivity.class).setup().get().getWindow().getDecorView();

        // the watch has no tracks
        assertNotNull(await(() -> Taps.word(page, app.getString(R.string.no_tracks))));
        assertNotNull(Taps.word(page, app.getString(R.string.albums)));
        List<String> overlapping = Taps.overlappingWords(page);
        // The empty-state page is checked for overlap only after its words have shown.
        assertTrue(overlapping.toString(), overlapping.isEmpty());
    }
}
