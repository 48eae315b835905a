/*
 * Tests the watch settings pages, opened by building SettingsActivity straight from an intent with
 * the "fragment" and "deviceId" extras, or by tapping rows of the settings list. The setup pairs a
 * watch under "node-wpa-2" with its own ADDRESS, once per process, and opens the home screen for
 * it. The tests check that each page keeps the device id it was given or inherited: a page opened
 * from another page, a second intent sent to an open screen, and the list after the home screen
 * moved to a second watch. The last test connects the watch, polls for the connection broadcast,
 * and opens the About page from the list.
 */
package com.samsung.android.waterplugin.settings.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.android.waterplugin.settings.list.SettingsListView;
import com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment;
import com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment;
import com.samsung.android.waterplugin.settings.module.general.TouchBezelFragment;
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Watch settings: the general page's touch bezel row opens its page, whose switch sets the watch's
 * touch bezel; the display page shows its rows and its links; the settings list of the home's
 * watch opens that watch's pages, and its About row the connected watch's about page, which stays open.
 */
@RunWith(AppTestRunner.class)
public class WatchSettingsTest {
    /**
     * An address apart from the one the shared settings base class uses, with its own node.
     */
    private static final String ADDRESS = "5A:0A:00:00:00:02";
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.settings_fragment_container;
    private Application app;
    private Watch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // paired once: the companion follows only the first watch paired under a node
        watch = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("node-wpa-2");
        if (watch == null) {
            watch = new Watch("node-wpa-2", ADDRESS, "Galaxy Watch");
            CompanionSdk.getApiProvider().getWatchApi().pair(watch);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the home screen, opened for the watch, makes it the one the settings pages work on
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the base class, this does not check the intent first; a null intent reaches
     * buildActivity as it is.
     */
    private SettingsFragment open(Intent intent) {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    /**
     * Rows are the direct children of the page's settings container.
     */
    private static ViewGroup rows(SettingsFragment page) {
        return page.getView().findViewById(com.samsung.android.heartplugin.R.id.settings_container);
    }

    @Test
    public void touchBezelSwitchSetsTheWatchsTouchBezel() {
        SettingsFragment general = open(new Intent(app, SettingsActivity.class)
                .putExtra("fragment", GeneralMainFragment.class.getName()).putExtra("deviceId", ADDRESS));
        String title = app.getString(com.samsung.android.heartplugin.R.string.settings_touch_bezel);
        ViewGroup list = rows(general);
        // Every direct TextView child with the title is clicked, since the loop does not stop at
        // the first. If none matches, nothing starts and the read of the extra below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView && title.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(general.getActivity()).getNextStartedActivity();
        assertEquals(TouchBezelFragment.class.getName(), opened.getStringExtra("fragment"));

        SettingsFragment bezel = open(opened);
        // The bezel page got the device id through the intent the general page started.
        assertEquals(ADDRESS, bezel.getDeviceId());
        // Not TRUE allows either false or no value yet, so the test does not rest on a starting
        // value.
        assertNotEquals(Boolean.TRUE, CompanionServiceClient.instance.getGeneralSettings2(ADDRESS).getTouchBezel());
        // The first row of the bezel page is its switch row; clicking the row flips the switch.
        SettingDoubleTextWithSwitchItem row = (SettingDoubleTextWithSwitchItem) rows(bezel).getChildAt(0);
        row.performClick();
        // Idling lets the click's write reach the client before it is read back.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, CompanionServiceClient.instance.getGeneralSettings2(ADDRESS).getTouchBezel());
    }

    @Test
    public void displayPageShowsItsRowsAndLinks() {
        SettingsFragment display = open(new Intent(app, SettingsActivity.class)
                .putExtra("fragment", DisplayMainFragment.class.getName()).putExtra("deviceId", ADDRESS));

        assertTrue(rows(display).getChildCount() > 0);
        // the links to related pages sit below the page, in the settings screen
        ViewGroup links = display.requireActivity().findViewById(com.samsung.android.heartplugin.R.id.button_container);
        assertTrue(links.getChildCount() > 0);
    }

    @Test
    public void anotherPageAskedOfAnOpenSettingsScreenIsOfItsWatch() {
        // The controller is kept so a second intent can be delivered to the same, still open
        // screen.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)
                .putExtra("fragment", GeneralMainFragment.class.getName()).putExtra("deviceId", ADDRESS)).setup();
        // This intent has no deviceId, so the device id checked below can only come from the
        // screen's first intent.
        screen.newIntent(new Intent(app, SettingsActivity.class).putExtra("fragment", DisplayMainFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();

        SettingsFragment display = (SettingsFragment) screen.get().getSupportFragmentManager().findFragmentById(CONTAINER);
        assertTrue(display instanceof DisplayMainFragment);
        assertEquals(ADDRESS, display.getDeviceId());
    }

    @Test
    public void settingsListOfASecondWatchOpensThatWatchsPages() {
        // the first watch's settings were open before
        open(new Intent(app, SettingsActivity.class)
                .putExtra("fragment", GeneralMainFragment.class.getName()).putExtra("deviceId", ADDRESS));
        // A second watch is paired under its own node, and the home screen is opened for it.
        String second = "5A:0A:00:00:32:03";
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-32-3", second, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", second)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The list is opened without device_address, so it must take its watch from the home
        // screen last opened.
        HMSecondFragmentActivity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SettingsListView.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String title = app.getString(com.samsung.android.heartplugin.R.string.display_menu_title);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is cast to TextView, so a row of another type breaks the loop.
            if (title.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DisplayMainFragment.class.getName(), opened.getStringExtra("fragment"));

        // The display page carries the second watch's address, not the one whose page was open
        // before.
        assertEquals(second, open(opened).getDeviceId());
    }

    /**
     * Scans a copy of the broadcasts sent so far for a connection-state change carrying ADDRESS.
     */
    private boolean announced() {
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                    && ADDRESS.equals(intent.getStringExtra("device_address"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aboutRowOpensTheAboutPageOfTheConnectedWatch() throws Exception {
        // The watch is marked activated and its connection set to Bluetooth, so the companion
        // announces it as connected.
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // Polls at most 50 times, about five seconds, idling the looper on each pass; if no
        // broadcast arrives, the test goes on and its assertions decide.
        for (int i = 0; i < 50 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The home and list screens are opened only after the connection, so they see the watch as
        // connected.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HMSecondFragmentActivity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SettingsListView.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String title = app.getString(com.samsung.android.heartplugin.R.string.settings_list_about_watch);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        // The About row starts another list-style activity, built here from the intent the tap
        // started.
        HMSecondFragmentActivity about = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Not finishing shows the About screen stayed open once set up.
        assertFalse(about.isFinishing());
        assertTrue(about.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container)
                instanceof AboutWatchMainFragment);
        // The legal information line must be visible and show the string for this watch.
        TextView legal = about.findViewById(com.samsung.android.heartplugin.R.id.about_watch_legal_information);
        assertTrue(legal.isShown());
        assertEquals(app.getString(com.samsung.android.heartplugin.R.string.about_watch_legal_information_wp_face), legal.getText().toString());
    }
}
