/*
 * Checks that two second-level pages come up in HMSecondFragmentActivity. The host helper builds
 * the activity from a page intent and idles the main looper, so the fragment named in its "class"
 * extra is attached to fragment_container before the caller looks it up. One test takes the intent
 * from MainActivityLauncher.launchQuickPanel on a freshly built home screen. The other writes the
 * NowBarFragment intent by hand.
 */
package com.samsung.android.waterplugin.quickpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher;
import com.samsung.android.waterplugin.nowbar.view.NowBarFragment;
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch's quick panel editor, opened from the home screen, and the now bar page, hosted as a second-level page. */
@RunWith(AppTestRunner.class)
public class QuickPanelLaunchTest {
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with the companion client connected, and the idle lets its posted setup
        // run.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentActivity host(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void homeOpensTheQuickPanelEditor() {
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every start the home screen made while being built, so the next captured intent
        // is the quick panel's. The loop body is empty because the condition itself pops each
        // intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }

        // launchQuickPanel starts an activity from home, and its intent is captured next.
        MainActivityLauncher.INSTANCE.launchQuickPanel(home);

        Intent opened = shadowOf(home).getNextStartedActivity();
        // Comparing the exact class, rather than using instanceof, rejects any other fragment
        // sitting in the container.
        assertEquals(QuickPanelFragment.class, host(opened).getSupportFragmentManager().findFragmentById(CONTAINER).getClass());
    }

    @Test
    public void nowBarPageOpens() {
        // No device_address extra is given; the now bar page is expected to come up without one.
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", NowBarFragment.class.getName());
        assertEquals(NowBarFragment.class, host(page).getSupportFragmentManager().findFragmentById(CONTAINER).getClass());
    }
}
