/*
 * One test: after SelfDiagnosticsUtil.sendBroadcastToOpenSDAppInstallationFragment and a drain of
 * the main looper, the app must have started HMSecondFragmentActivity with
 * SDWatchAppInstallationFragment as its "class" extra and FLAG_ACTIVITY_NEW_TASK set. The test
 * then connects the client, builds the page from that same intent and checks the install container
 * and button are visible with their texts. A click on the container must hide it and show the
 * status area with the preparing text.
 */
package com.samsung.android.waterplugin.selfdiagnostics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.selfdiagnostics.fragments.SDWatchAppInstallationFragment;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Self diagnostics: the companion service's request opens the watch diagnostics app's installation
 * page, which tells what it installs and offers the install, and shows its progress once asked.
 */
@RunWith(AppTestRunner.class)
public class SDBroadcastReceiverTest {

    @Test
    public void companionServiceRequestOpensTheInstallationPage() {
        Application app = RuntimeEnvironment.getApplication();

        SelfDiagnosticsUtil.sendBroadcastToOpenSDAppInstallationFragment();
        // Runs the broadcast's delivery on the main looper, so its receiver has acted before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The activity is started from the application, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SDWatchAppInstallationFragment.class.getName(), opened.getStringExtra("class"));
        // Starting an activity from a context that isn't an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The client is connected only now, before the page is built from the intent captured
        // above.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        HMSecondFragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View install = page.findViewById(R.id.sd_button_container);
        assertEquals(View.VISIBLE, install.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sd_install_button).getVisibility());
        assertEquals(app.getString(R.string.sd_watch_app_install_details), ((TextView) page.findViewById(R.id.details_tv)).getText().toString());
        assertEquals(app.getString(R.string.install_button_text), ((TextView) page.findViewById(R.id.sd_install_button)).getText().toString());

        // The click goes to the container, not the button inside it.
        install.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, install.getVisibility());
        // After the click the status container replaces the install container.
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_installation_status_container).getVisibility());
        assertEquals(app.getString(R.string.sd_preparing), ((TextView) page.findViewById(R.id.status_tv)).getText().toString());
    }
}
