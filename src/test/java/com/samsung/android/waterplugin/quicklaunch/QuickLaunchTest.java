/*
 * Exercises the quick launch pages against a watch paired through the companion SDK. Setup
 * connects the companion service client, marks this test's address as the activated device, pairs
 * a fresh Watch and sets it connected over Bluetooth. It then polls until the connection-state
 * broadcast for that address has been sent. Each test hosts a page in HMSecondFragmentActivity
 * with the address as an extra, reached through ButtonAndGesturesMainFragment's quick launch
 * action or directly, and seeds the per-address quick launch preferences where needed. Results are
 * read back from the companion service or from the page's rows.
 */
package com.samsung.android.waterplugin.quicklaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment;
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchSelectionFragment;
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment;
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragmentOneUI8;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Quick launch: the buttons' page opens the quick launch page of the watch, whose switch turns the
 * gesture on for it; the selection page lists the features and apps the watch offers, and a tap
 * makes one the gesture's target; on a One UI 8 watch the page lists the app, feature and exercise
 * choices, and a tap makes the exercise the target.
 */
@RunWith(AppTestRunner.class)
public class QuickLaunchTest {
    /** A watch of its own for each test: the connection layer tells a state once per address in a run. */
    private static int watches;
    /**
     * JUnit builds a new instance per test, so each initializer takes the next count. The first
     * test gets suffix 10 and the second 11, giving addresses ending ":10", ":11" and so on.
     */
    private final String address = "5A:0A:00:00:01:" + (10 + watches++);
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, address);
        // The node ID reuses watches after the address initializer has already incremented it, so
        // the first test's node is "node-wpa-11". The capability message in the version 8.0 test
        // builds the same string to reach this watch.
        Watch watch = new Watch("node-wpa-1" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the connection state is what makes the connection layer announce the watch.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // Polls up to 200 times, 100 ms apart (about 20 seconds). Each round idles the main looper
        // for posted work and sleeps so background work can advance.
        for (int i = 0; i < 200 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Fails setup outright if the announcement never came, instead of letting tests run
        // against an unconnected watch.
        assertTrue(announced());
    }

    private boolean announced() {
        // Copies the recorded broadcasts into an array first, so a broadcast recorded during the
        // loop cannot disturb the iteration. A match needs both the action and this watch's
        // address in device_address.
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                    && address.equals(intent.getStringExtra("device_address"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchTurnsQuickLaunchOnForTheWatch() throws Exception {
        // the watch's buttons and gestures page, whose quick launch row opens the quick launch page
        FragmentActivity from = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", ButtonAndGesturesMainFragment.class.getName())
                        .putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the quick launch row's action directly on the hosted fragment; it starts an
        // activity, which is captured next.
        ButtonAndGesturesMainFragment.runSixthTask((ButtonAndGesturesMainFragment) from.getSupportFragmentManager().findFragmentById(CONTAINER));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(QuickLaunchFragment.class.getName(), opened.getStringExtra("class"));
        assertEquals(address, opened.getStringExtra("device_address"));

        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(CONTAINER);
        assertEquals(QuickLaunchFragment.class, page.getClass());
        // The switch starts off for a new watch, so a later true can only come from the click.
        assertFalse(CompanionServiceClient.INSTANCE.getService().getQuickLaunchOn(address));

        ViewGroup rows = page.getView().findViewById(com.samsung.android.heartplugin.R.id.settings_container);
        // The first row of settings_container is the switch row, and clicking the row toggles it.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CompanionServiceClient.INSTANCE.getService().getQuickLaunchOn(address));
    }

    @Test
    public void selectionPageListsTheWatchsChoicesAndATapMakesOneTheTarget() throws Exception {
        // what the watch offers for quick launch, as the companion service keeps it
        app.getSharedPreferences("preference_quick_launch_data_file" + address, Context.MODE_PRIVATE).edit()
                .putString("key_quick_launch_features", "[\"flashlight\"]")
                .putString("key_quick_launch_apps", "[\"com.example.timer\",\"com.example.compass\"]").commit();
        // the quick launch page's "opens" row opens the selection page
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", QuickLaunchSelectionFragment.class.getName())
                        .putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<RecyclerView> lists = new ArrayList<>();
        // Collects the page's lists in view-tree order; two are expected, the features list first
        // and the apps list second.
        findLists(host.getSupportFragmentManager().findFragmentById(CONTAINER).getView(), lists);
        assertEquals(2, lists.size());
        assertEquals(List.of("flashlight"), rowNames(lists.get(0)));
        RecyclerView apps = lists.get(1);
        assertEquals(List.of("com.example.timer", "com.example.compass"), rowNames(apps));

        // Child 1 is the second app row, com.example.compass, once rowNames has laid the list out.
        apps.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.example.compass", CompanionServiceClient.INSTANCE.getService().getQuickLaunchSelectedPackage(address));
        // Choosing a target also closes the page.
        assertTrue(host.isFinishing());
    }

    @Test
    public void oneUi8PageListsTheChoicesAndATapMakesTheExerciseTheTarget() throws Exception {
        // the watch runs One UI 8, supports quick launch and names its exercise
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", "node-wpa-1" + watches, "{\"msgId\":\"feature_exchange\",\"msgType\":1,"
                        + "\"data\":{\"watchBtAddr\":\"" + address + "\",\"oneUiVersion\":\"8.0\",\"systemVersion\":\"16\"}}"));
        // The version is stored asynchronously. The loop polls up to 50 times, 100 ms apart,
        // without asserting, so a missed update shows up below as the wrong page class.
        for (int i = 0; i < 50 && !"8.0".equals(CompanionServiceClient.INSTANCE.getWatchOneUiVersion(address)); i++) {
            Thread.sleep(100);
        }
        // Turns quick launch support on and stores the exercise name that the exercise row shows
        // as its sub title.
        app.getSharedPreferences("preference_quick_launch_data_file" + address, Context.MODE_PRIVATE).edit()
                .putBoolean("key_quick_launch_support", true)
                .putString("key_quick_launch_shealth_exercise_package_name", "running").commit();
        FragmentActivity from = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", ButtonAndGesturesMainFragment.class.getName())
                        .putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ButtonAndGesturesMainFragment.runSixthTask((ButtonAndGesturesMainFragment) from.getSupportFragmentManager().findFragmentById(CONTAINER));
        Intent opened = shadowOf(from).getNextStartedActivity();
        // With version 8.0 reported, the same action opens QuickLaunchFragmentOneUI8 instead of
        // QuickLaunchFragment.
        assertEquals(QuickLaunchFragmentOneUI8.class.getName(), opened.getStringExtra("class"));

        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<RecyclerView> lists = new ArrayList<>();
        findLists(host.getSupportFragmentManager().findFragmentById(CONTAINER).getView(), lists);
        RecyclerView choices = lists.get(0);
        // RecyclerView creates no child rows until it is measured and laid out; 1080 by 2400
        // leaves room for the exercise row at index 2.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2400);
        // Child 2 is the exercise row, after the app and feature rows.
        View exercise = choices.getChildAt(2);
        assertEquals("running", ((TextView) exercise.findViewById(com.samsung.android.heartplugin.R.id.sub_title)).getText().toString());

        // The click goes to the row's radio button rather than to the row itself.
        exercise.findViewById(com.samsung.android.heartplugin.R.id.list_radio_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored target is a fixed exercise-list value, not the exercise name shown in the
        // row.
        assertEquals("fixed/open_exercise_list", CompanionServiceClient.INSTANCE.getService().getQuickLaunchSelectedPackage(address));
    }

    @Test
    public void oneUi8PageShowsTheSelectedFeatureAsWhatTheGestureOpens() throws Exception {
        // the watch holds an app and a feature for the gesture, and the feature is its choice
        app.getSharedPreferences("preference_quick_launch_data_file" + address, Context.MODE_PRIVATE).edit()
                .putString("key_quick_launch_app_package_name", "com.example.timer")
                .putString("key_quick_launch_feature_package_name", "flashlight")
                .putInt("key_quick_launch_selected", 2).commit();
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", QuickLaunchFragmentOneUI8.class.getName())
                        .putExtra("device_address", address)).setup().get();
        ViewGroup rows = host.getSupportFragmentManager().findFragmentById(CONTAINER).getView()
                .findViewById(com.samsung.android.heartplugin.R.id.settings_container);
        // Child 1 of settings_container is the row telling what the gesture opens.
        SettingDoubleTextItem opens = (SettingDoubleTextItem) rows.getChildAt(1);
        // The sub text fills in after loading. No idle follows setup, so this loop, up to 50
        // rounds 100 ms apart, is what runs the posted work until the text is non-empty.
        for (int i = 0; i < 50 && opens.getSubText().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertEquals("flashlight", opens.getSubText());
    }

    /**
     * Depth-first walk that stops at each RecyclerView without descending into it, so rows inside
     * a list are never counted as lists, and the found order matches the view tree.
     */
    private static void findLists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Lays the list out at a fixed 1080 by 2400 so it binds its rows, then reads each bound row's
     * name text in child order. Rows that would fall beyond that height are not created, so they
     * are not returned.
     */
    private static List<String> rowNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(com.samsung.android.heartplugin.R.id.text_view_quick_launch_open_app_name)).getText().toString());
        }
        return names;
    }
}
