package com.samsung.android.waterplugin.cmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginCallingDetailActivity;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginCallingDetailFragment;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginMainFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Call and message continuity: the CMC page's row opens the watch's calling details. */
@RunWith(AppTestRunner.class)
public class CmcPluginTest {
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensTheCallingDetails() throws Exception {
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", CmcPluginMainFragment.class.getName());
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment main = host.getSupportFragmentManager().findFragmentById(CONTAINER);
        assertEquals(CmcPluginMainFragment.class, main.getClass());

        ((ViewGroup) main.getView()).getChildAt(0).performClick(); // the row

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CmcPluginCallingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        FragmentActivity details = Robolectric.buildActivity(CmcPluginCallingDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CmcPluginCallingDetailFragment.class, details.getSupportFragmentManager().findFragmentById(CONTAINER).getClass());
    }
}
