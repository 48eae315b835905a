/*
 * Exercises the watch apps screen, the watch apps list and an app's permission page under
 * Robolectric against one paired watch. setUp pairs and connects the watch, waits for the
 * connection-state broadcast for its address, and marks it as the user's last selected device.
 * watchSendsItsApps feeds two messages through the watch apps receiver, an app list and an order
 * that puts compass before timer, then polls until the service holds that order. Tests build the
 * screens from intents, lay out their lists at fixed sizes and read row text through rowNames, or
 * click rows and check the intent each tap starts.
 */
package com.samsung.android.waterplugin.watchapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity;
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragment;
import com.samsung.android.waterplugin.watchapps.fragment.AppPermissionInfoFragment;
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment;
import host.AppTestRunner;
import host.Taps;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watch's apps screen shows the watch's apps in the order the watch sent, and its view type
 * opens the list or grid popup; the watch's apps list shows them too, and a tap on one opens its
 * details.
 */
@RunWith(AppTestRunner.class)
public class AppsScreenTest {
    private static final String ADDRESS = "5A:0A:00:00:00:03";
    /**
     * Node id the watch messages are sent from; it matches the paired watch's node id.
     */
    private static final String NODE = "node-wpa-3";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch(NODE, ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // Waits up to 50 times, idling and sleeping 100 ms each time, for announced to see the
        // connection broadcast; setUp goes on even if it never appears.
        for (int i = 0; i < 50 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Marks this watch as the user's last selected device in the service.
        CompanionServiceClient.INSTANCE.getService().setUserLastSelectedDevice(ADDRESS, "galaxy_wearable");
    }

    /**
     * Scans an array copy of the application's sent broadcasts for a connection-state action whose
     * device_address extra is this watch's address.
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

    /**
     * Builds one entry of the app list message. For "timer" the package is com.example.timer and
     * the class com.example.timer.Main, the name serves as both app name and label, and removable
     * and enabled are set true.
     */
    private static String app(String name) {
        String pkg = "com.example." + name;
        return "{\"appName\":\"" + name + "\",\"packageName\":\"" + pkg + "\",\"className\":\"" + pkg + ".Main\",\"version\":\"1.0\","
                + "\"longVersionCode\":\"1\",\"lastUpdateTime\":0,\"packageLabel\":\"" + name + "\",\"isRemovable\":true,\"isEnabled\":true}";
    }

    /**
     * Builds one order entry with the same package and class pair that app() gives, which is how
     * an order entry lines up with its app.
     */
    private static String place(String name) {
        return "{\"packageName\":\"com.example." + name + "\",\"className\":\"com.example." + name + ".Main\"}";
    }

    /**
     * True once the service holds an order list of two entries for this watch, the count
     * watchSendsItsApps sends; null means no order is stored yet.
     */
    private boolean ordered() throws Exception {
        java.util.List<?> order = CompanionServiceClient.INSTANCE.getService().getFolderAppsOrderList(ADDRESS);
        return order != null && order.size() == 2;
    }

    /** The watch sends its apps, timer and compass, and their places on its apps screen (compass first). */
    private void watchSendsItsApps() throws Exception {
        WatchAppsMessageReceiver receiver = Robolectric.buildService(WatchAppsMessageReceiver.class).create().get();
        // The app list gives timer before compass, while the order below puts compass first, so a
        // screen that follows the order shows compass, then timer.
        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", NODE,
                "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"appList\":[" + app("timer") + "," + app("compass") + "]}}"));
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/apps", NODE,
                "{\"msgId\":\"apps_order\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"item\":[" + place("compass") + "," + place("timer") + "]}}"));
        for (int i = 0; i < 50 && !ordered(); i++) {
            Thread.sleep(100); // the messages are handled on the watch apps' own thread
        }
    }

    /**
     * Lays the list out at 1080 by 2400 so its rows are bound as children. A child that is itself
     * a TextView gives its own text; any other child gives the text of its item text view.
     */
    private static List<String> rowNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.apps_appinfo_recyclerview_item_textview))).getText().toString());
        }
        return shown;
    }

    @Test
    public void appsScreenShowsTheWatchsAppsInTheWatchsOrder() throws Exception {
        watchSendsItsApps();

        // the home screen's apps row opens the screen by a plain intent
        AppsScreenActivity screen = Robolectric.buildActivity(AppsScreenActivity.class, new Intent(app, AppsScreenActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.reorder_apps_recycler_view);
        // compass then timer follows the order message, not the app list's timer then compass.
        assertEquals(List.of("compass", "timer"), rowNames(list));
    }

    @Test
    public void viewTypeOpensTheListOrGridPopupWithTheCurrentTypeChecked() {
        // No apps are sent here; only the view-type control is checked.
        AppsScreenActivity screen = Robolectric.buildActivity(AppsScreenActivity.class, new Intent(app, AppsScreenActivity.class)).setup().get();
        View decor = screen.getWindow().getDecorView();
        Taps.layOut(decor);
        TextView viewType = screen.findViewById(R.id.reorder_apps_guide_text);
        // The guide text serves as the view-type control; it has to be shown with a nonzero size,
        // and it reads the list view title, the type in use at start.
        assertTrue(viewType.isShown() && viewType.getWidth() > 0 && viewType.getHeight() > 0);
        assertEquals(app.getString(R.string.apps_list_view_title), viewType.getText().toString());

        viewType.performClick();
        // Robolectric's shadow application records the latest ListPopupWindow shown, which is the
        // popup the click opened.
        ListPopupWindow popup = shadowOf(app).getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = popup.getListView();
        // AT_MOST lets the popup's list take only the height its rows need, and laying it out at
        // that height binds both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(2, rows.getChildCount());
        assertEquals(app.getString(R.string.apps_list_view_title), ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.apps_grid_view_title), ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        ImageView check = rows.getChildAt(0).findViewById(R.id.check_image);
        // Only the current type, list, shows a visible check with a drawable; the grid row's check
        // stays INVISIBLE.
        assertEquals(View.VISIBLE, check.getVisibility());
        assertNotNull(check.getDrawable());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.check_image).getVisibility());
    }

    @Test
    public void appsListShowsTheWatchsAppsAndATapOpensTheAppsDetails() throws Exception {
        watchSendsItsApps();

        // the storage page's apps row and the settings search open the list as a second-level page
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", WatchAppsFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WatchAppsFragment page = (WatchAppsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = Taps.first(page.getView(), RecyclerView.class);
        List<String> shown = rowNames(list);
        // Sorting takes order out of the check, so this list is compared only by which apps it
        // shows.
        Collections.sort(shown);
        assertEquals(List.of("compass", "timer"), shown);

        // A tap on the first row starts a second-level page whose class extra names the app detail
        // fragment.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AppDetailFragment.class.getName(), opened.getStringExtra("class"));
    }

    /**
     * The qualifier fixes a 1080 by 2280 dp screen for this test only.
     */
    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void anAppsPermissionsCardShowsTheAppsPermissionsThatTheWatchSends() throws Exception {
        watchSendsItsApps();
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", WatchAppsFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = Taps.first(((WatchAppsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getView(), RecyclerView.class);
        // rowNames is called here only to lay the list out, so its first row exists to be clicked.
        rowNames(apps);
        apps.getChildAt(0).performClick();
        // The detail page is built from the intent the tap started.
        FragmentActivity details = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        details.findViewById(R.id.app_permission_info_card).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(AppPermissionInfoFragment.class.getName(), opened.getStringExtra("class"));
        // The package extra is read back so the permission reply names the same app the screen
        // asked about.
        String pkg = opened.getStringExtra("apps_permission_package_name_key");
        FragmentActivity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        // the watch answers the screen's request with the app's permissions
        WatchAppsMessageReceiver receiver = Robolectric.buildService(WatchAppsMessageReceiver.class).create().get();
        // The reply carries two permissions, Location marked mandatory and Body sensors not.
        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", NODE, "{\"msgId\":\"appPermission\",\"msgType\":2,\"result\":0,\"reason\":0,"
                + "\"data\":{\"packageName\":\"" + pkg + "\",\"permissionList\":[{\"description\":\"Finds where you are\",\"mandatory\":true,"
                + "\"permissionGroupLabel\":\"Location\",\"permissionGroupName\":\"android.permission-group.LOCATION\",\"sensitive\":false},"
                + "{\"description\":\"Reads your heart rate\",\"mandatory\":false,\"permissionGroupLabel\":\"Body sensors\","
                + "\"permissionGroupName\":\"android.permission-group.SENSORS\",\"sensitive\":false}]}}"));
        RecyclerView groups = screen.findViewById(R.id.app_permission_group_list);
        // The reply is handled off the main thread, so this sleeps and idles up to 50 times until
        // the permission list gets an adapter.
        for (int i = 0; i < 50 && groups.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One required and one optional permission give two groups.
        assertEquals("two groups: the required permissions and the optional ones", 2, groups.getAdapter().getItemCount());
        assertNotNull(Taps.word(groups, "Location"));
        assertNotNull(Taps.word(groups, "Body sensors"));
    }
}
