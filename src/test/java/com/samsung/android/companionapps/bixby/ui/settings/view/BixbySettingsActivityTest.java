package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl;
import com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsActivity;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The assistant's settings, opened from the watch's settings entry: for a watch whose assistant
 * context the launcher has not set up (it does so from the watch's answers) the screen closes at
 * once and shows no settings page; for a watch it set up (BixbyWatchSetup) the settings rows are
 * shown, and the feedback row opens its page with its subheader; rows for features the watch lacks
 * stay hidden, and unlink shows once the watch's features name it and opens its dialog; the privacy
 * settings row opens the privacy page, whose rows from the server's capsule list show their texts
 * and icon at a row's height, and a capsule's row opens its page, which shows its description and
 * the server's privacy texts.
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
    public void forASetUpWatchTheSettingsRowsAreShownAndFeedbackOpensItsPage() throws Exception {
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

        // the feedback row opens its page, whose subheader shows its title and description at a row's height
        tap(rowOf(find(screen, app.getString(R.string.bixby_pref_key_bixby_feedback))));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        BixbyFeedbackActivity feedback = Robolectric.buildActivity(BixbyFeedbackActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View title = find(feedback, app.getString(R.string.bixby_settings_voice_feedback_title));
        View sub = rowOf(title);
        assertTrue(title.isShown() && find(feedback, app.getString(R.string.bixby_settings_voice_feedback_desc)).isShown());
        assertTrue(sub.getHeight() > 0 && sub.getHeight() < ((View) sub.getParent()).getHeight() / 2);
    }

    /** The shown view of the screen with that text. */
    private static View find(android.app.Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /** Taps the view as a user can: shown and enabled. */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch's features as its launch stores them. */
    private void features(String json) throws Exception {
        BixbyPreferenceImpl preference = new BixbyPreferenceImpl(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> preference.putClientFeatureList(json, done));
    }

    // a phone's height (760dp, the 2280 px of a 1080x2280 phone): the list starts under the app bar, and on Robolectric's
    // 470dp the unlink row lies below it
    @Test
    @Config(qualifiers = "h760dp")
    public void rowsForFeaturesTheWatchLacksStayHiddenAndUnlinkShowsOnceSupported() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        features("[\"x_feature\"]");
        Intent intent = new Intent(app, BixbySettingsActivity.class).putExtra("device_address", "AA:BB");
        BixbySettingsActivity screen = Robolectric.buildActivity(BixbySettingsActivity.class, intent).setup().get();
        String unlink = app.getString(R.string.bixby_pref_key_unlink_devices);
        for (int i = 0; i < 100 && find(screen, app.getString(R.string.bixby_pref_key_language_and_voice_style)) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(find(screen, unlink));
        assertNull(find(screen, app.getString(R.string.bixby_pref_key_preferred_capsules)));
        assertNull(find(screen, app.getString(R.string.bixby_pref_key_add_shortcut)));

        features("[\"unlink\",\"x_feature\"]");
        for (int i = 0; i < 100 && find(screen, unlink) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(rowOf(find(screen, unlink)));
        assertEquals(app.getString(R.string.bixby_settings_unlink_device_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A permission's payload, as the server names it. */
    private static String code(int n) {
        return "\"payload\":{\"type\":\"permission\",\"args\":{\"permissionCode\":" + n + "}}";
    }

    /** The row of the page's list that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void thePrivacySettingsRowOpensItsPage() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // what the watch's launch stored (UpdateCacheForPluginAction): its client info in the cache
        WearBixbyCacheDao cache = BixbyCacheDataBase.Companion.getInstance(app).cacheDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> cache.insertWearBixbyClientInfo(BixbyWatchSetup.watch("svc-1"), done));
        // one capsule, one of its two permissions granted, its icon given inline
        watch.answers.put("/companion/v1/user/permission/service/permission-list/fetch", BixbyWatchSetup.ok(
                "{\"totalCapsuleCount\":1,\"permissions\":[{\"capsuleSummary\":{\"id\":\"cap-1\",\"displayName\":\"Acme Lights\","
                + "\"iconUrl\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"},"
                + "\"accountPermissions\":[{\"granted\":true," + code(1) + "}],\"devicePermissions\":[{\"granted\":false," + code(2) + "}]}],"
                + "\"privacyTexts\":[{\"bullet\":\"- \",\"text\":\"%CAPSULE_NAME% keeps your requests\"}]}"));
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

        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof BixbyPrivacyFragment);
        RecyclerView list = ((BixbyPrivacyFragment) page).getListView();
        View capsule = null;
        for (int i = 0; i < 100 && (capsule == null || !capsule.findViewById(android.R.id.icon).isShown()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, "Acme Lights", View.FIND_VIEWS_WITH_TEXT);
            capsule = found.isEmpty() ? null : rowOf(found.get(0));
        }
        // the capsule's row: its name over its permissions' summary, its icon, at a row's height
        TextView summary = capsule.findViewById(android.R.id.summary);
        assertTrue(capsule.findViewById(android.R.id.title).isShown() && summary.isShown() && capsule.findViewById(android.R.id.icon).isShown());
        assertEquals(app.getString(R.string.bixby_settings_privacy_capsule_permission_partial_allowed_summary), summary.getText().toString());
        assertTrue(capsule.getHeight() > 0 && capsule.getHeight() < list.getHeight() / 2);
        // the summary row above it
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, app.getString(R.string.bixby_settings_privacy_service_information_more), View.FIND_VIEWS_WITH_TEXT);
        View about = rowOf(found.get(0));
        assertTrue(found.get(0).isShown() && about.getHeight() < list.getHeight() / 2);

        assertTrue(capsule.isShown() && capsule.isEnabled());
        capsule.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BixbyCapsulePrivacyActivity.class.getName(), opened.getComponent().getClassName());
        // the capsule's page opens and shows its description row
        BixbyCapsulePrivacyActivity capsulePage = Robolectric.buildActivity(BixbyCapsulePrivacyActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(capsulePage.isFinishing());
        assertTrue(find(capsulePage, app.getString(R.string.bixby_capsule_privacy_summary)) != null);
        // and the server's privacy text, as its own row
        assertTrue(find(capsulePage, "- Acme Lights keeps your requests") != null);
    }

    @Test
    public void theDebugSettingsSaveInTheMenuSavesAndCloses() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        Intent intent = new Intent(app, BixbyDebugSettingsActivity.class).putExtra("device_address", "AA:BB");
        BixbyDebugSettingsActivity screen = Robolectric.buildActivity(BixbyDebugSettingsActivity.class, intent).setup().get();
        Menu menu = null;
        for (int i = 0; i < 100 && (menu == null || menu.findItem(R.id.bixby_debug_settings_save) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            menu = shadowOf(screen).getOptionsMenu();
        }

        assertTrue(menu.performIdentifierAction(R.id.bixby_debug_settings_save, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRendererVersionPickedInTheDebugSettingsGoesToTheViewModel() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        Intent intent = new Intent(app, BixbyDebugSettingsActivity.class).putExtra("device_address", "AA:BB");
        BixbyDebugSettingsActivity screen = Robolectric.buildActivity(BixbyDebugSettingsActivity.class, intent).setup().get();
        Preference renderer = null;
        for (int i = 0; i < 100 && renderer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment main = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            renderer = main instanceof PreferenceFragmentCompat
                    ? ((PreferenceFragmentCompat) main).findPreference(app.getString(R.string.bixby_debug_pref_key_renderer_version)) : null;
        }

        // the user picks "3.0" in the list's dialog
        renderer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.0", new ViewModelProvider(screen).get(BixbyDebugSettingsViewModel.class)
                .getDebugSettings().getValue().getRendererVersion());
    }
}
