/*
 * Requests a token with no account signed in. The test checks that the request starts a web
 * sign-in relay activity carrying the store scope and that the callback is never called. Callback
 * results go into a list so that their absence can be asserted.
 */
package com.samsung.android.companionservice.service.samsungaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Account tokens: with no sign-in, the store's token request opens the account's web sign-in and no token is given. */
@RunWith(AppTestRunner.class)
public class SamsungAccountTokenHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTokenRequestWithoutSignInOpensTheWebSignInForTheStoreScopeAndGivesNoToken() {
        List<Boolean> answers = new ArrayList<>();

        SamsungAccountTokenHelper.INSTANCE.requestTokenAndUrl(app, false, (isSuccess, data) -> answers.add(isSuccess));
        // Idling lets work posted to the main looper start the activity before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent signIn = null;
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            // Matches only the class name suffix, so the relay activity is found whatever package
            // it lives in.
            if (started.getComponent() != null && started.getComponent().getClassName().endsWith(".SaWebViewRelayActivity")) {
                signIn = started;
            }
        }
        assertNotNull(signIn);
        assertEquals("galaxystore.openapi", signIn.getStringExtra("scope"));
        assertTrue(answers.isEmpty());
    }
}
