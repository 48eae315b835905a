/*
 * Installs a fake registry content provider under a fixed authority, opens the dashboard settings
 * hosted in HMSecondFragmentActivity, and taps its first row. The intent that tap starts is
 * recorded, not launched, so the test checks its "class" extra and then builds the auto switch
 * page from it. Registry answers every query with the same two rows, so the item model's count and
 * the names in the recycler view come straight from those rows. The main looper is idled after
 * connecting and after each activity setup, so posted loading has finished before anything is
 * read.
 */
package com.samsung.android.waterplugin.autoswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsView;
import host.AppTestRunner;
import host.Taps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Auto switch: the drawer settings' row opens its page, which lists the devices of the watch manager's registry that take part. */
@RunWith(AppTestRunner.class)
public class AutoSwitchTest {

    /** Stands in for the watch manager's registry (a host program's provider): a watch and a band that take part in the auto switch. */
    public static class Registry extends ContentProvider {
        /**
         * Returning true reports the provider as loaded successfully.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, projection, selection, arguments and order are all ignored; each call builds a
         * fresh cursor holding both rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are positional against this column array, so each row's values follow the order
            // of these names.
            MatrixCursor devices = new MatrixCursor(new String[] {"bt_id", "device_fixed_name", "connected", "device_feature_auto_switch"});
            // The two rows differ in connected, 2 against 0, and both still end up in the model,
            // as the count of 2 below checks.
            devices.addRow(new Object[] {"00:11:22:33:44:55", "Harbour Watch", 2, 1});
            devices.addRow(new Object[] {"00:11:22:33:44:66", "Harbour Band", 0, 1});
            return devices;
        }
        /**
         * The remaining operations are stubs: writes change nothing and report no rows affected.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void autoSwitchOpensFromTheDrawersSettingsAndListsTheRegistrysDevices() {
        Application app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The provider is registered before the settings screen is built, so it is in place before
        // anything on these screens queries it.
        Robolectric.setupContentProvider(Registry.class, "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        FragmentActivity drawer = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DashboardSettingsView.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view wraps the rows in its first child; the auto switch row is the
        // first of those rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()).getChildAt(0);
        Taps.tap(rows.getChildAt(0), "Auto switch");

        // Robolectric records the started intent instead of launching it, so the test builds that
        // page itself from the same intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoSwitchSettingFragment.class.getName(), opened.getStringExtra("class"));
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // AutoSwitchItemModel is a shared singleton; its items are read only after the idle that
        // lets the page load them.
        assertEquals(2, AutoSwitchItemModel.INSTANCE.getMItems().size());
        // Both device names must appear somewhere in the recycler view, whatever their row order.
        assertNotNull(Taps.word(page.findViewById(R.id.auto_switch_recycler_view), "Harbour Watch"));
        assertNotNull(Taps.word(page.findViewById(R.id.auto_switch_recycler_view), "Harbour Band"));
    }
}
