package com.samsung.android.waterplugin.quicklaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment;
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Quick launch: the buttons' page opens the quick launch page of the watch, whose switch turns the gesture on for it. */
@RunWith(AppTestRunner.class)
public class QuickLaunchTest {
    private static final String ADDRESS = "5A:0A:00:00:00:01";
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-wpa-1", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        for (int i = 0; i < 50 && !announced(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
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

    @Test
    public void switchTurnsQuickLaunchOnForTheWatch() throws Exception {
        // the watch's buttons and gestures page, whose quick launch row opens the quick launch page
        FragmentActivity from = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", ButtonAndGesturesMainFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ButtonAndGesturesMainFragment.runSixthTask((ButtonAndGesturesMainFragment) from.getSupportFragmentManager().findFragmentById(CONTAINER));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(QuickLaunchFragment.class.getName(), opened.getStringExtra("class"));
        assertEquals(ADDRESS, opened.getStringExtra("device_address"));

        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(CONTAINER);
        assertEquals(QuickLaunchFragment.class, page.getClass());
        assertFalse(CompanionServiceClient.INSTANCE.getService().getQuickLaunchOn(ADDRESS));

        ViewGroup rows = page.getView().findViewById(com.samsung.android.heartplugin.R.id.settings_container);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CompanionServiceClient.INSTANCE.getService().getQuickLaunchOn(ADDRESS));
    }
}
