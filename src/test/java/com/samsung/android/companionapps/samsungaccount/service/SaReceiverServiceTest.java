/*
 * Sends JSON requests to the watch-message service and checks which relay activity the phone then
 * starts. Before each test, setUp drains the main looper and points the account companion's static
 * context at this test's application. It then creates the service and discards any activities
 * already queued, so each receive call sees only the activity its own message started.
 */
package com.samsung.android.companionapps.samsungaccount.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import host.AppTestRunner;
import host.WatchMessage;

/** The watch's account requests open the phone's relay screens. */
@RunWith(AppTestRunner.class)
public class SaReceiverServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SaReceiverService service;

    @Before
    public void setUp() throws Exception {
        // Runs tasks already posted to the main looper, so they finish before the context is
        // replaced and the service is created.
        shadowOf(Looper.getMainLooper()).idle();
        useThisTestsApplication();
        service = Robolectric.buildService(SaReceiverService.class).create().get();
        // Empties the started-activity queue, so a later getNextStartedActivity returns only what
        // a test's message starts and not anything the service's creation launched.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    /**
     * The companion keeps the first context its init gets, for the life of the process; a test run
     * creates an application per test, so the companion is pointed at this test's, as in a fresh
     * process.
     */
    private void useThisTestsApplication() throws ReflectiveOperationException {
        // The field is static, so it is set through reflection with null as the target object;
        // without this the companion would keep an earlier test's application.
        Field context = SamsungAccountCompanion.class.getDeclaredField("sContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    private Intent receive(String json) {
        // The returned intent is the first activity started since setUp, or null if the message
        // started none.
        service.onMessageReceived(WatchMessage.of("/w_samsungaccount", "node1", json));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSignInRequestWithoutAnAccountOpensTheLoginScreen() {
        Intent started = receive("{\"ACTIVITY_ACTION\":\"ACTION_REQUEST_SIGNIN_VIEW\",\"node_id\":\"node1\"}");

        assertEquals("com.samsung.android.companionapps.samsungaccount.view.LoginRelayActivity",
                started.getComponent().getClassName());
        Bundle request = started.getBundleExtra("BUNDLE");
        assertEquals("node1", request.getString("node_id"));
    }

    @Test
    public void aPasswordConfirmationOpensTheConfirmScreen() {
        Intent started = receive("{\"ACTIVITY_ACTION\":\"ACTION_REQUEST_CONFIRM_PASSWORD_VIEW\"}");

        assertEquals("com.samsung.android.companionapps.samsungaccount.view.ConfirmRelayActivity",
                started.getComponent().getClassName());
    }
}
