package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.R;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's settings, opened from the watch's settings entry: for a watch whose assistant
 * context the launcher has not set up (it does so from the watch's answers) the screen closes at
 * once and shows no settings page; for a watch it set up (BixbyWatchSetup) the settings rows are
 * shown, and the privacy settings row opens the privacy page.
 */
@RunWith(AppTestRunner.class)
public class BixbySettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BixbyWatchSetup watch;

    @Before
    public void setUp() {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.INSTANCE.initialize(app);
        // no watch launched in this process: the context an earlier test's launch set is cleared
        BixbyCompanionContext.setBixbyDeviceContextProvider(null);
    }

    @After
    public void tearDown() {
        if (watch != null) {
            watch.close();
        }
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void withoutTheWatchsAssistantContextTheScreenCloses() {
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB:CC:DD:EE:FF");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();

        assertTrue(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forASetUpWatchTheSettingsRowsAreShown() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();

        String language = app.getString(R.string.bixby_pref_key_language_and_voice_style);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(language); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertFalse(screen.isFinishing());
        assertTrue(shown.toString(), shown.contains(language)
                && shown.contains(app.getString(R.string.bixby_pref_key_bixby_feedback)));
    }

    @Test
    public void thePrivacySettingsRowOpensItsPage() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();
        String key = app.getString(R.string.bixby_pref_key_privacy_manage_privacy_settings);
        Preference row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment main = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            row = main instanceof PreferenceFragmentCompat ? ((PreferenceFragmentCompat) main).findPreference(key) : null;
        }

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BixbyPrivacyFragment);
    }
}
