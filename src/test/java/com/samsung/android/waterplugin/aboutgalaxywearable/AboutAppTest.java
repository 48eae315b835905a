package com.samsung.android.waterplugin.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment;
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsView;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * About the app: the drawer settings' "about" row opens the about page, which, with no plug-in
 * information service on the phone to ask, says it couldn't check for updates, and lists this
 * plug-in, whose row opens its app info.
 */
@RunWith(AppTestRunner.class)
public class AboutAppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment open(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aboutRowOpensTheAboutPageListingThisPlugin() {
        Fragment settings = open(new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DashboardSettingsView.class.getName()));
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.getView()).getChildAt(0);
        rows.getChildAt(2).performClick(); // about the app

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutGalaxyWearableStartFragment.class.getName(), opened.getStringExtra("class"));
        ViewGroup about = (ViewGroup) open(opened).getView();
        assertEquals(app.getString(R.string.about_app_couldnt_check_for_updates), ((TextView) about.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, about.getChildAt(1).getVisibility()); // retry

        RecyclerView plugins = (RecyclerView) about.getChildAt(3);
        assertEquals(1, plugins.getAdapter().getItemCount());
        plugins.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout_container).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertNotNull(info);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(app.getPackageName(), info.getData().getSchemeSpecificPart());
    }
}
