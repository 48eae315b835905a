package com.samsung.android.waterplugin.watchapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch's apps screen shows the watch's apps in the order the watch sent. */
@RunWith(AppTestRunner.class)
public class AppsScreenTest {
    private static final String ADDRESS = "5A:0A:00:00:00:03";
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
        for (int i = 0; i < 50 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        CompanionServiceClient.INSTANCE.getService().setUserLastSelectedDevice(ADDRESS, "galaxy_wearable");
    }

    private boolean announced() {
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                    && ADDRESS.equals(intent.getStringExtra("device_address"))) {
                return true;
            }
        }
        return false;
    }

    private static String app(String name) {
        String pkg = "com.example." + name;
        return "{\"appName\":\"" + name + "\",\"packageName\":\"" + pkg + "\",\"className\":\"" + pkg + ".Main\",\"version\":\"1.0\","
                + "\"longVersionCode\":\"1\",\"lastUpdateTime\":0,\"packageLabel\":\"" + name + "\",\"isRemovable\":true,\"isEnabled\":true}";
    }

    private static String place(String name) {
        return "{\"packageName\":\"com.example." + name + "\",\"className\":\"com.example." + name + ".Main\"}";
    }

    private boolean ordered() throws Exception {
        java.util.List<?> order = CompanionServiceClient.INSTANCE.getService().getFolderAppsOrderList(ADDRESS);
        return order != null && order.size() == 2;
    }

    @Test
    public void appsScreenShowsTheWatchsAppsInTheWatchsOrder() throws Exception {
        WatchAppsMessageReceiver receiver = Robolectric.buildService(WatchAppsMessageReceiver.class).create().get();
        receiver.onMessageReceived(WatchMessage.of("/w_apps_manager", NODE,
                "{\"msgId\":\"wappslist\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"appList\":[" + app("timer") + "," + app("compass") + "]}}"));
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/apps", NODE,
                "{\"msgId\":\"apps_order\",\"msgType\":2,\"result\":0,\"reason\":0,\"data\":{\"item\":[" + place("compass") + "," + place("timer") + "]}}"));
        for (int i = 0; i < 50 && !ordered(); i++) {
            Thread.sleep(100); // the messages are handled on the watch apps' own thread
        }

        // the home screen's apps row opens the screen by a plain intent
        AppsScreenActivity screen = Robolectric.buildActivity(AppsScreenActivity.class, new Intent(app, AppsScreenActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(com.samsung.android.heartplugin.R.id.reorder_apps_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("compass", "timer"), shown);
    }
}
