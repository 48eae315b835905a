/*
 * setUp pairs and connects one watch, polling up to 50 times at 100 ms until the companion service
 * reports it connected. It then serves a registry row for an old plug-in that is also installed in
 * the package manager, and sets the unused plug-ins card flag. Each test opens the home for that
 * watch and finds cards by visible text through shown. The tests cover the unused plug-ins card's
 * removal intent and its remembered flag, the absence of the account card, and the rows of the SMS
 * permission dialog.
 */
package com.samsung.android.waterplugin.maininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.inlinecue.util.ICPermissionUtil;
import host.AppTestRunner;
import host.Taps;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's suggestion card: a card whose own check holds shows, and its button does its work and
 * is remembered; one whose check fails does not show. The SMS card's action, where the system
 * shows no prompt of its own, opens the dialog that lists the permissions.
 */
@RunWith(AppTestRunner.class)
public class HomeSuggestionCardsTest {
    /**
     * The same address is used for the activated device, the SDK pairing and the home's
     * device_address extra, so all three name one watch.
     */
    private static final String ADDRESS = "5A:0A:00:00:59:03";
    /**
     * Named both in the registry row and in the installed package, so the plug-in the registry
     * lists also exists on the phone.
     */
    private static final String OLD_PLUGIN = "com.example.oldwatchplugin";
    private Application app;

    /** Stands in for the watch manager's registry (a host program's provider): a watch unpaired long ago, whose plug-in stays. */
    public static class Registry extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns the same single row whatever the URI or selection: another package,
         * last_launch 0 and connected 0.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor devices = new MatrixCursor(new String[] {"package_name", "bt_id", "device_name", "last_launch", "connected"});
            devices.addRow(new Object[] {OLD_PLUGIN, "00:11:22:33:59:01", "Old watch", 0, 0});
            return devices;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-home-59-3", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        for (int i = 0; i < 50 && !CompanionServiceClient.INSTANCE.getConnectionStatus(ADDRESS).isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Registers the provider under the authority the registry is queried at; it runs in setUp
        // so it exists before any home is built.
        Robolectric.setupContentProvider(Registry.class, "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        // Installing this PackageInfo on the shadow package manager makes package lookups for
        // OLD_PLUGIN find it.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = OLD_PLUGIN;
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = OLD_PLUGIN;
        shadowOf(app.getPackageManager()).installPackage(plugin);
        // set up after the watch's set-up, as the home's first start does (InlineCueAreaUtil)
        app.getSharedPreferences("tips_preference", Context.MODE_PRIVATE).edit().putBoolean("not_using_plugins_card_show", true).apply();
    }

    /**
     * Builds the home for ADDRESS through its full lifecycle, then idles the main looper so posted
     * UI work has run before the caller inspects the views.
     */
    private MainInfoActivity home() {
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Collects views matching the text under FIND_VIEWS_WITH_TEXT and returns the first one that
     * is shown, so hidden copies are skipped; null means no visible view has the text.
     */
    private static View shown(MainInfoActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    @Test
    public void theUnusedPluginsCardShowsAndItsRemoveAsksToRemoveThePlugin() throws InterruptedException {
        MainInfoActivity home = home();
        String content = app.getString(com.samsung.android.heartplugin.R.string.not_using_plugins_inlinecue_content);
        // a connection change that comes late refreshes the card after its delay
        for (int i = 0; i < 20 && shown(home, content) == null; i++) {
            // Up to 20 passes, each advancing the main looper's clock by one second and sleeping
            // 100 ms for background work, which covers a card delay of up to about 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue(shown(home, content) != null);

        // Clicking Remove starts the system's removal screen; the loop skips any other activities
        // started before it.
        shown(home, app.getString(com.samsung.android.heartplugin.R.string.remove)).performClick();
        Intent removal = shadowOf(app).getNextStartedActivity();
        while (removal != null && !Intent.ACTION_DELETE.equals(removal.getAction())) {
            removal = shadowOf(app).getNextStartedActivity();
        }
        // The data is a package: URI, so the removal targets the old plug-in and not this app.
        assertEquals("package:" + OLD_PLUGIN, removal.getDataString());
        // The default read is true, so false shows the flag was written false and is not merely
        // absent.
        assertFalse("not shown again",
                app.getSharedPreferences("tips_preference", Context.MODE_PRIVATE).getBoolean("not_using_plugins_card_show", true));
    }

    @Test
    public void theWatchAccountCardDoesNotShowWhileTheWatchNeedsNoAccountUpdate() {
        MainInfoActivity home = home();
        // A null result means no visible view carries the account card's text.
        assertEquals(null, shown(home, app.getString(com.samsung.android.heartplugin.R.string.update_watch_sa_notification_content)));
    }

    @Test
    public void theSmsCardsPermissionDialogListsThePermissions() {
        MainInfoActivity home = home();
        // the SMS card's action when the system will not ask again (SMSPermissionInlineCue.doActionButtonAction)
        ICPermissionUtil.INSTANCE.requestPermission(home, false, new String[] {Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView rows = Taps.first(dialog.getWindow().getDecorView(), ListView.class);
        // A ListView creates its row views only once it is measured and laid out; measured 1080
        // wide with a height of at most 2280, then laid out to that measured height, so both rows
        // become children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // One row for each of the two permissions requested.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each row's permission name must be visible and not empty.
            TextView name = rows.getChildAt(i).findViewById(R.id.permission_text);
            assertTrue(name.isShown() && name.getText().length() > 0);
        }
    }
}
