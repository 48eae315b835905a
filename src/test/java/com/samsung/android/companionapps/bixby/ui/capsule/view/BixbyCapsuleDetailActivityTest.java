/*
 * Each test gets a fresh watch setup in setUp and registers canned server answers, keyed by
 * request path, in its answers map. It then builds a capsule screen through Robolectric with the
 * device address and capsule id extras and polls: sleep 50 ms, drain the main looper, read the
 * view tree again, until the expected text or request shows up or about 5 s pass. The recursive
 * helpers texts and labelled walk the decor view, and tests click or tap the parent row of a found
 * label. Sent requests are read back by finding a request's index in requests and taking the body
 * at that index in bodies.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget;
import com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;
import host.AppTestRunner;
import host.Taps;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A capsule's page in the assistant's store, opened as the store opens it (the watch and the
 * capsule id) for a watch the launcher set up (BixbyWatchSetup: its context and a stand-in for the
 * assistant's server): the capsule's name and maker are shown; its preferences page, as the page's
 * preferences row opens it, lists the user's preference groups with their values, and a group's
 * page all the values; the page's preferences row shows its label, and a tap on it opens that page;
 * its hints page lists every hint; adding the capsule asks for its permissions, whose rows the user
 * taps.
 */
@RunWith(AppTestRunner.class)
public class BixbyCapsuleDetailActivityTest {
    /**
     * A new setup per test, made in setUp and closed in tearDown.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        // The service id given here is the serviceId that the device-list answer below lists for
        // its one watch.
        watch = new BixbyWatchSetup("svc-1");
        // The device-list path carries the user id user-1; its answer lists a single watch whose
        // serviceId matches the setup's svc-1.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyDeviceSubtype\":\"watch\",\"deviceModel\":\"SM-R960\"}]}"));
        // The default capsule answer every test starts with: its allowedDeviceModels holds the
        // pattern .* and blockedDeviceModels is empty. The add-permissions test replaces this key
        // with a richer body.
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\",\"isBuiltIn\":false,\"isLocked\":false,\"sectionList\":[],\"deviceHintList\":[],"
                + "\"developer\":{\"name\":\"Acme Inc\"},"
                + "\"supportedDeviceSubtypes\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\"}],"
                + "\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[]}}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Adds the text of every shown TextView under v, depth first in child order, so out mirrors
     * what is on screen. TextView subclasses such as buttons count too. A hidden group is still
     * walked, but its children then fail isShown as well.
     */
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

    /** The texts the screen shows once {@code text} is among them (or after 5 s). */
    private static List<String> shownOnceThere(android.app.Activity screen, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds, each a 50 ms sleep and a main-looper drain. The list is cleared and
        // rebuilt every round so texts from an earlier layout drop out. The last snapshot is
        // returned whether or not text appeared, and the caller asserts.
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /**
     * Returns the first TextView, depth first, whose text equals text exactly, or null.
     * contentEquals compares the CharSequence, so styled text matches too. Unlike texts, the view
     * need not be shown.
     */
    private static TextView labelled(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop before any
        // cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = labelled(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePreferencesRowShowsItsLabelAndOpensThePreferencesPage() throws InterruptedException {
        // Only this test answers the preference path: one enabled preference in the group Home
        // city.
        watch.answers.put("/companion/v1/user/capsule-list/cap-1/preference", BixbyWatchSetup.ok("{\"preferenceList\":["
                + "{\"id\":\"p-1\",\"group\":\"Home city\",\"value\":\"Seoul\",\"state\":\"enable\"}]}"));
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsuleDetailActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailActivity.class, intent).setup().get();
        // The row's label is read from the companion UI's string resource, so the search matches
        // the text the screen shows in the current locale.
        String label = watch.app.getString(com.samsung.android.heartplugin.R.string.companionui_preferences);

        List<String> shown = shownOnceThere(screen, label);
        assertTrue(shown.toString(), shown.contains(label));
        ((View) labelled(screen.getWindow().getDecorView(), label).getParent()).performClick();
        // The row's click is expected to start the preference list screen itself; only the
        // component's class name is checked, not its extras.
        assertEquals(BixbyCapsulePreferenceListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCapsulesNameAndMakerAreShown() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsuleDetailActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailActivity.class, intent).setup().get();

        // The wait ends on the maker's name from developer.name; the capsule's own name from name
        // must then be shown as well.
        List<String> shown = shownOnceThere(screen, "Acme Inc");
        assertTrue(shown.toString(), shown.contains("Acme Inc") && shown.contains("Acme"));
    }

    /**
     * A 1080dp by 2280dp screen instead of Robolectric's default size gives the list room to lay
     * out its rows.
     */
    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void theCapsulesPreferencesPageListsItsGroupsAndAGroupsPageItsValues() throws InterruptedException {
        // Two groups of two values each, one enabled and one disabled per group. The list page is
        // asserted to show both group names and each group's enabled value, and the Units group's
        // page is asserted to show all four values.
        watch.answers.put("/companion/v1/user/capsule-list/cap-1/preference", BixbyWatchSetup.ok("{\"preferenceList\":["
                + "{\"id\":\"p-1\",\"group\":\"Home port\",\"value\":\"Brest\",\"state\":\"enable\"},"
                + "{\"id\":\"p-2\",\"group\":\"Home port\",\"value\":\"Roscoff\",\"state\":\"disable\"},"
                + "{\"id\":\"p-3\",\"group\":\"Units\",\"value\":\"metres\",\"state\":\"enable\"},"
                + "{\"id\":\"p-4\",\"group\":\"Units\",\"value\":\"feet\",\"state\":\"disable\"}]}"));
        // the capsule's preferences as its preference page fetched and kept them (off the main thread, as on the phone)
        RxJavaPlugins.reset();
        // blockingFirst waits for the first non-empty list. The 10 s timeout turns a server that
        // never answers into an error that fails the test instead of a hang. This finishes before
        // the screen is built, so the kept preferences are there when it opens.
        new CapsulePreferenceModel().getUserCapsulePreference("cap-1").subscribeOn(Schedulers.io())
                .filter(list -> !list.isEmpty()).timeout(10, TimeUnit.SECONDS).blockingFirst();
        Intent intent = new Intent(watch.app, BixbyCapsulePreferenceListActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsulePreferenceListActivity screen = Robolectric.buildActivity(BixbyCapsulePreferenceListActivity.class, intent).setup().get();

        // The wait ends once the Units group shows; both group names and one enabled value of each
        // are then required.
        List<String> shown = shownOnceThere(screen, "Units");
        assertTrue(shown.toString(), shown.containsAll(List.of("Home port", "Brest", "Units", "metres")));
        // The tap goes to the Units label's parent row, whose click is expected to start that
        // group's page.
        Taps.tap((View) labelled(screen.getWindow().getDecorView(), "Units").getParent(), "Units");
        Intent units = shadowOf(screen).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into the group's page by hand. The wait ends once feet, a disabled value, shows.
        shown = shownOnceThere(Robolectric.buildActivity(BixbyCapsulePreferenceActivity.class, units).setup().get(), "feet");
        assertTrue(shown.toString(), shown.containsAll(List.of("Brest", "Roscoff", "metres", "feet")));
    }

    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void theHintsPageShowsEveryHint() throws InterruptedException {
        // A common list with two hints and a device list with one phone hint. The assertion
        // requires all three, so the page must show the phone's hint as well as the common ones.
        watch.answers.put("/companion/v2/capsule/detail/hint-list", BixbyWatchSetup.ok("{\"commonHintList\":{\"displayName\":\"All\","
                + "\"hintList\":[\"Tide at noon\",\"Next ferry\"],\"supportedDeviceSubtypeList\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\",\"subtypeDisplayName\":\"Watch\"}]},"
                + "\"deviceHintList\":[{\"deviceType\":\"phone\",\"displayNameWithSubtypes\":\"Phone\",\"hintList\":[\"Call the port\"]}]}"));
        // what the watch's launch stored (UpdateCacheForPluginAction): its client info in the cache
        WearBixbyCacheDao cache = BixbyCacheDataBase.Companion.getInstance(watch.app).cacheDao();
        // runBlocking bridges the DAO's suspend insert from Java: the lambda gets the continuation
        // done and passes it as the insert's last argument, so the row is stored before the hint
        // screen is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> cache.insertWearBixbyClientInfo(BixbyWatchSetup.watch("svc-1"), done));
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailHintActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsuleDetailHintActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailHintActivity.class, intent).setup().get();

        List<String> shown = shownOnceThere(screen, "Call the port");
        assertTrue(shown.toString(), shown.containsAll(List.of("Tide at noon", "Next ferry", "Call the port")));
    }

    /** Taps a view as a user does: it must be shown, enabled and of some size; then a frame passes. */
    private static void tap(View v) {
        // The failure message carries the view and its size, so a hidden or unmeasured view is
        // easy to tell apart. isShown also fails when any ancestor is hidden.
        assertTrue(v + " " + v.getWidth() + "x" + v.getHeight(), v.isShown() && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        // idleFor moves the looper clock 50 ms ahead and runs the posts due in that time, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void addingTheCapsuleAsksForItsPermissionsAndSendsTheAllowedOnes() throws InterruptedException {
        // the store is open in this country, as the app keeps it from the server's marketplace status
        PrefUtils.saveBoolean("market_config", "market_support", true);
        // Replaces the setUp answer under the same path with one that adds a review count and a
        // permission item. That item holds one device permission, Location with type LOCATION, and
        // one account permission, Profile with type PROFILE.
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\",\"isBuiltIn\":false,\"isLocked\":false,\"sectionList\":[],\"deviceHintList\":[],"
                + "\"developer\":{\"name\":\"Acme Inc\"},"
                + "\"supportedDeviceSubtypes\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\"}],"
                + "\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[],\"review\":{\"totalCount\":0},"
                + "\"permissionLegalInfo\":{\"capsuleId\":\"cap-1\",\"items\":[{\"type\":\"permissions\",\"bullet\":\"-\",\"permissions\":{"
                + "\"devicePermissions\":[{\"label\":\"Location\",\"detail\":\"Where you are\",\"supportedDeviceTypes\":[\"watch\"],"
                + "\"payload\":{\"type\":\"device\",\"args\":{\"permissionCode\":11,\"from\":\"lib.location\",\"type\":\"LOCATION\"}}}],"
                + "\"accountPermissions\":[{\"label\":\"Profile\",\"detail\":\"Your name\","
                + "\"payload\":{\"type\":\"account\",\"args\":{\"permissionCode\":12,\"from\":\"lib.profile\",\"type\":\"PROFILE\"}}}]}}]}}}"));
        // The user's capsule id lists are all empty.
        watch.answers.put("/companion/v1/user/capsule-id-list", BixbyWatchSetup.ok("{\"capsuleIdList\":[],\"removableCapsuleIdList\":[],\"allBuiltInCapsuleIdList\":[]}"));
        // The state change and the permission upload are answered with a null body; the test then
        // reads back what was sent.
        watch.answers.put("/companion/v1/user/capsule-list/cap-1/state", BixbyWatchSetup.ok("null"));
        watch.answers.put("/companion/v1/user/permission/service/permission", BixbyWatchSetup.ok("null"));
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsuleDetailActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailActivity.class, intent).setup().get();
        String add = watch.app.getString(com.samsung.android.heartplugin.R.string.companionui_add);
        View decor = screen.getWindow().getDecorView();
        // Waits until the add button both exists and is enabled, because tap below asserts it is
        // enabled. labelled runs twice per round, once for each check.
        for (int i = 0; i < 100 && !(labelled(decor, add) != null && labelled(decor, add).isEnabled()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The decor view is laid out before tapping because tap rejects a view with no width or
        // height.
        Taps.layOut(decor);
        tap(labelled(decor, add));

        // The add tap is expected to have shown the permission dialog by the end of the tap
        // helper's 50 ms advance; getLatestDialog returns the most recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View rows = dialog.getWindow().getDecorView();
        Taps.layOut(rows);
        // Tapping the Location row is expected to open its expand icon. That tap does not allow
        // Location, as the body check at the end confirms.
        TextView location = labelled(rows, "Location");
        ExpandWidget expand = ((View) location.getParent()).findViewById(com.samsung.android.heartplugin.R.id.expand_icon);
        tap((View) location.getParent());
        assertTrue(expand.isOpened());
        View profileRow = (View) labelled(rows, "Profile").getParent();
        CheckBox profile = profileRow.findViewById(com.samsung.android.heartplugin.R.id.permission_check_box);
        // The profile check box must have a button drawable before it is tapped.
        assertTrue(profile.getButtonDrawable() != null);
        // Checking Profile is the only permission the user allows here.
        tap(profile);
        // The dialog is laid out again before its positive button is tapped, since tap rejects a
        // view with no size.
        Taps.layOut(rows);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Polls for the permission PUT the positive button is expected to send.
        for (int i = 0; i < 100 && !watch.requests.contains("PUT /companion/v1/user/permission/service/permission"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // indexOf is -1 if the PUT never came, and bodies.get then throws, failing the test.
        String body = watch.bodies.get(watch.requests.indexOf("PUT /companion/v1/user/permission/service/permission"));
        // Only the checked account permission's type is sent; the device permission that was only
        // expanded is absent.
        assertTrue(body, body.contains("\"PROFILE\"") && !body.contains("\"LOCATION\""));
    }
}
