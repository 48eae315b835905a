/*
 * setUp connects the companion-service client and marks the active network as having internet
 * through Robolectric's network-capabilities shadow. The first test follows the out-of-box
 * activity's start into the eSIM setup and checks the listener manager's category once that setup
 * is built. It then has the listener manager report that the plan can't be queried, reads the
 * watch's UI step, and hands the setup's result back to the out-of-box activity. The second test
 * gives the phone two active subscriptions before the out-of-box activity is built, which sends it
 * to the SIM choice instead.
 */
package com.samsung.android.waterplugin.esim.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.SubscriptionManager;
import android.os.Looper;
import com.samsung.android.companionservice.esim.manager.EsimListenerManager;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.UIStep;
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardEsimSetupActivity;
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardPhoneSimSelectActivity;
import host.AppTestRunner;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/**
 * eSIM plans in the watch's out-of-box setup: the watch manager opens the mobile plan step for a
 * watch; with no second phone SIM to choose, it opens the eSIM setup, whose controller the
 * companion service then answers (here: the plan can't be queried, so the step is done), and the
 * setup's result goes back to the watch manager; with two phone SIMs, it first asks which.
 */
@RunWith(AppTestRunner.class)
public class EsimOobeTest {
    /**
     * Watch id passed as deviceid; the first test reads EsimDataInterface's instance for this same
     * id.
     */
    private static final String WATCH = "watch-1";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // the phone is online (the setup needs the servers)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A capabilities object with INTERNET is attached to the current active network, so
        // connectivity checks report the phone as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @Test
    public void oobeOpensTheEsimSetupWhoseControllerTheCompanionServiceAnswers() throws Exception {
        // The activity is named by string through setClassName, not by a class reference.
        ActivityController<EsimOobeActivity> oobe = Robolectric.buildActivity(EsimOobeActivity.class,
                new Intent().setClassName(app, EsimOobeActivity.class.getName()).putExtra("deviceid", WATCH)).setup();

        Intent opened = shadowOf(oobe.get()).getNextStartedActivity();
        assertEquals(SetupWizardEsimSetupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WATCH, opened.getStringExtra("deviceid"));
        // The setup must be told, through "from", that it runs in the out-of-box flow.
        assertEquals("oobe", opened.getStringExtra("from"));

        // Building the setup is what sets the listener manager's category; the check below shows
        // it did.
        Robolectric.buildActivity(SetupWizardEsimSetupActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ESIM_SETUP", EsimListenerManager.INSTANCE.getEsimListenerCategory());

        // Reports that the plan can't be queried, then drains the looper so the callback reaches
        // the setup.
        EsimListenerManager.INSTANCE.cannotQueryAllowed();
        shadowOf(Looper.getMainLooper()).idle();
        // After that answer, this watch's UI step must be the completed mobile-networks step.
        assertEquals(UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED, EsimDataInterface.getInstance(WATCH).getUIStep());

        // receiveResult delivers RESULT_OK for the started intent as if the setup had ended; the
        // out-of-box activity must then finish with that same result.
        shadowOf(oobe.get()).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(oobe.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(oobe.get()).getResultCode());
    }

    @Test
    public void withTwoPhoneSimsTheOobeFirstAsksWhichSim() {
        // The permission is granted before the subscriptions are set, since reading the active
        // subscription list needs it.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        // Two subscriptions, in slots 0 and 1, make the phone dual-SIM, which is what sends the
        // out-of-box flow to the SIM choice.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(List.of(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("SIM 2").buildSubscriptionInfo()));

        EsimOobeActivity oobe = Robolectric.buildActivity(EsimOobeActivity.class,
                new Intent().setClassName(app, EsimOobeActivity.class.getName()).putExtra("deviceid", WATCH)).setup().get();

        Intent opened = shadowOf(oobe).getNextStartedActivity();
        assertEquals(SetupWizardPhoneSimSelectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WATCH, opened.getStringExtra("deviceid"));
    }
}
