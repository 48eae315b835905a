/*
 * Each test triggers a request through the companion service's response singleton, and popup()
 * then checks and builds the activity the application started. In the sign-in test, OK is pressed
 * with no sign-in page available and the popup must close. The two IP-authentication tests differ
 * only in whether the phone reports mobile data as on: off leads to wireless settings, and on
 * closes the popup during setup.
 */
package com.samsung.android.waterplugin.esim.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import com.samsung.android.companionservice.esim.backend.CsEsimManagerResponseInternal;
import com.samsung.android.heartplugin.R;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * eSIM plans: when the operator's server asks for the user's sign-in (OpenID) or for IP
 * authentication, the companion service broadcasts its request, and the plug-in's eSIM receiver
 * opens the popup that asks for it.
 */
@RunWith(AppTestRunner.class)
public class EsimAuthPopupTest {
    /**
     * Watch id passed to each request; popup() checks that it arrives as deviceid.
     */
    private static final String WATCH = "watch-1";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Drains the main looper so the request's broadcast is delivered and the receiver starts the
     * popup. It then pops that start from the application's shadow and checks its target, action
     * and watch id. Finally it builds the popup through to resumed from the same intent.
     */
    private Activity popup(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(EsimNotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(action, opened.getAction());
        assertEquals(WATCH, opened.getStringExtra("deviceid"));
        return Robolectric.buildActivity(EsimNotificationActivity.class, opened).setup().get();
    }

    @Test
    public void signInRequestOpensTheOperatorSignInPopup() {
        CsEsimManagerResponseInternal.getInstance().requestOpenIDAuthenticationToApp(WATCH);

        Activity screen = popup("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_OPENID_POPUP");
        assertEquals(app.getString(R.string.mobile_networks_setup_title),
                ((TextView) screen.findViewById(R.id.textView_popuptitle)).getText().toString());
        screen.findViewById(R.id.btn_ok).performClick(); // the server gave no sign-in page
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ipAuthRequestWithoutMobileDataAsksForIt() {
        CsEsimManagerResponseInternal.getInstance().requestIPAuthenticationToApp(WATCH, "CHECK_SERVICE_STATUS");

        Activity screen = popup("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP");
        // With mobile data left off, OK must open wireless settings for a result, which is why the
        // next line reads a start-for-result rather than a plain start.
        screen.findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
    }

    @Test
    public void ipAuthRequestWithMobileDataOnClosesThePopup() {
        // READ_PHONE_STATE is granted before the data state is set, so the popup's read of it
        // through TelephonyManager is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setDataEnabled(true);
        // The default data subscription is mapped to the same TelephonyManager, so a lookup by
        // subscription also sees data enabled.
        shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
        CsEsimManagerResponseInternal.getInstance().requestIPAuthenticationToApp(WATCH, "CHECK_SERVICE_STATUS");

        // Here the popup is already finishing after setup, with no button pressed, because mobile
        // data is on.
        assertTrue(popup("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP").isFinishing());
    }
}
