package com.samsung.android.waterplugin.maininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils;
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen: the watch manager's end-of-setup broadcast, the screen and its way to the watch faces. */
@RunWith(AppTestRunner.class)
public class HomeScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the plug-in's client binds the companion service, as the plug-in's process does at start
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CompanionServiceClient.INSTANCE.isAvailable());
    }

    @Test
    public void setupFinishedBroadcastMarksTheHomeAsSetUp() {
        assertFalse(CompanionServiceClient.instance.getPreferenceBooleanFromCe("main_pref_file_home_config", "done_oobe"));

        // the receiver the manifest names for the watch manager's broadcast (the app's other parts
        // answer it too, each for its own data), given the broadcast as it is sent
        Intent finished = new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .setPackage(app.getPackageName()).putExtra("oobe_finish_device_node_id", "watch-1");
        BroadcastReceiver receiver = null;
        for (BroadcastReceiver registered : shadowOf(app).getReceiversForIntent(finished)) {
            if (registered.getClass().getName().startsWith("com.samsung.android.waterplugin.")) {
                receiver = registered;
            }
        }
        assertNotNull(receiver);
        receiver.onReceive(app, finished);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CompanionServiceClient.instance.getPreferenceBooleanFromCe("main_pref_file_home_config", "done_oobe"));
    }

    @Test
    public void homeOpensAndTakesTheUserToTheWatchFaces() {
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();

        MainInfoUtils.INSTANCE.goToWatchFaceActivity(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchFaceMainActivity.class.getName(), next.getComponent().getClassName());
        // the watch face screen opens from the home screen's plain intent
        assertNotNull(Robolectric.buildActivity(WatchFaceMainActivity.class, next).setup().get());
    }
}
