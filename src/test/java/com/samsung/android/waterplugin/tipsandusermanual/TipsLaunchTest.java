package com.samsung.android.waterplugin.tipsandusermanual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.TipsActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tips and user manual: the tips page opens in the tips screen, which shows it. */
@RunWith(AppTestRunner.class)
public class TipsLaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsPageOpensInTheTipsScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        TipsAndUserManualActionHelper.INSTANCE.showTipsAndUserManualPage(from);

        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TipsAndUserManualMainFragment.class,
                tips.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getClass());
    }
}
