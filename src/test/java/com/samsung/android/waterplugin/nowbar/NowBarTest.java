/*
 * Checks that a now bar choice made on the phone is stored for the watch. setUp pairs a watch with
 * a fixed address and node and waits until the service reports it as the connected node. It then
 * feeds NowbarMessageReceiver the watch's two app lists and polls the content provider for the row
 * stored for that node. The test opens the now bar page, checks that each list shows its one app
 * and taps the first. On the detail page it clicks the root view, then polls the provider until
 * the stored list shows the app with iconText true.
 */
package com.samsung.android.waterplugin.nowbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.nowbar.message.NowbarMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.nowbar.view.NowBarDetailFragment;
import com.samsung.android.waterplugin.nowbar.view.NowBarFragment;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The now bar page lists the watch's now bar apps; an app tapped opens its page, where showing its
 * name with its icon is kept for the watch.
 */
@RunWith(AppTestRunner.class)
public class NowBarTest {
    private static final String ADDRESS = "5A:0A:00:00:00:05";
    /**
     * The node is used for pairing, as the sender of the injected message and in the provider
     * query.
     */
    private static final String NODE = "node-wpa-5";
    /**
     * The test reads the stored lists through this provider directly, not through any page.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider");
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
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
        // Polls up to 50 times, about 5 s, idling and sleeping until the service's connected node
        // is this watch. It does not fail on a timeout.
        for (int i = 0; i < 50 && !NODE.equals(CompanionServiceClient.INSTANCE.getService().getConnectedWatchNode()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // the watch's now bar apps, as it sends them
        Robolectric.buildService(NowbarMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/wcs_extension/sysui/nowbar/settings", NODE, "{\"msgId\":\"update_package_list_to_phone\",\"msgType\":1,\"sender\":\"watch\","
                        + "\"data\":{\"SamsungAppList\":[{\"packageName\":\"com.samsung.android.app.timer\",\"iconText\":false}],"
                        + "\"NonSamsungAppList\":[{\"packageName\":\"com.example.music\",\"iconText\":false}]}}"));
        // Only sleeps, without idling the main looper, until the provider holds a row for the
        // node, at most about 5 s.
        for (int i = 0; i < 50 && storedSamsungApps() == null; i++) {
            Thread.sleep(100);
        }
    }

    private String storedSamsungApps() {
        // try-with-resources closes the cursor. A null cursor is allowed, since Java skips close()
        // for null resources.
        try (Cursor c = app.getContentResolver().query(PROVIDER, null, "nodeid = ?", new String[] {NODE}, null)) {
            // Returns the first matching row's stored list, or null when the query yields no
            // cursor or no row. getColumnIndexOrThrow throws if the column is missing.
            return c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("samsungapplist")) : null;
        }
    }

    private FragmentActivity host(Intent page) {
        // Idling lets the fragment transaction commit before callers read the container.
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void showingAnAppsNameWithItsIconIsKeptForTheWatch() throws Exception {
        FragmentActivity page = host(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", NowBarFragment.class.getName()).putExtra("device_address", ADDRESS));
        // The fragment's root view holds the two lists as its first and second children.
        ViewGroup content = (ViewGroup) page.getSupportFragmentManager().findFragmentById(CONTAINER).getView();
        RecyclerView samsungApps = (RecyclerView) content.getChildAt(0);
        // The message listed one app in each list, so each adapter should hold exactly one item.
        assertEquals(1, samsungApps.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) content.getChildAt(1)).getAdapter().getItemCount());
        // RecyclerView creates view holders only during layout. Measuring and laying it out at a
        // fixed exact size keeps findViewHolderForAdapterPosition(0) from returning null.
        samsungApps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        samsungApps.layout(0, 0, 1080, 1200);

        // The click goes to the item's container view, which opens the app's detail page.
        samsungApps.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.samsung.android.heartplugin.R.id.item_container).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NowBarDetailFragment.class.getName(), opened.getStringExtra("class"));

        FragmentActivity detail = host(opened);
        // A click on the detail fragment's root view changes the name-with-icon setting. Idling
        // runs what the click posted.
        detail.getSupportFragmentManager().findFragmentById(CONTAINER).getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the provider writes the changed lists on a background coroutine
        String withText = "\"packageName\":\"com.samsung.android.app.timer\",\"iconText\":true";
        String kept = storedSamsungApps();
        // Polls up to 300 times, about 30 s, rereading the stored list until the timer app appears
        // with iconText true.
        for (int i = 0; i < 300 && !kept.contains(withText); i++) {
            Thread.sleep(100);
            kept = storedSamsungApps();
        }
        // The stored text is the failure message, so a mismatch shows what was kept.
        assertTrue(kept, kept.contains(withText));
    }
}
