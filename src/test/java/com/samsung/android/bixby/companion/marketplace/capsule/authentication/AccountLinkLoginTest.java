/*
 * Builds an AuthenticationModel for a capsule whose OAuth entry asks for account linking, collects
 * its states and errors, and runs a login. Posted work on the main looper is drained after
 * subscribing and again after logIn so that every emission has arrived before the checks. Since no
 * account is signed in, the test expects a single error and no LogIn state, and no request to link
 * the account.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A capsule whose login goes through the account SDK's account linking, as its screen's
 * authentication model runs it: the account's sign-in service is not here (its stand-in gives no
 * account), so the login is refused, the capsule stays logged out and nothing is linked.
 */
@RunWith(AppTestRunner.class)
public class AccountLinkLoginTest {

    private BixbyWatchSetup watch;
    private Activity activity;
    /**
     * States and errors are added by the subscriptions on the model's observables, in the order
     * they are emitted.
     */
    private final List<AuthenticationState> states = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    /**
     * A handler whose callbacks do nothing; the test reads only the model's observables.
     */
    private final AuthenticationResultHandler handler = new AuthenticationResultHandler() {
        public void onInit() {
        }

        public void setAuthenticationCapsule(int oauthReceiverId) {
        }

        public void setAuthenticationDoneListener(AuthenticationDoneListener listener) {
        }

        public void onCleared() {
        }
    };

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // The capsule's entry asks for account linking and has one unlinked provider; no answer is
        // registered for the link path, so such a request would get 404.
        watch.answers.put("/companion/v1/user/oauth/oauth-list", BixbyWatchSetup.ok("{\"oauthAccounts\":[{"
                + "\"capsuleId\":\"cap-1\",\"displayName\":\"Acme\",\"linkedProviders\":[],\"samsungAccountLinking\":true,"
                + "\"unlinkedProviders\":[{\"provider\":\"acme\",\"loginLabel\":\"Sign in\","
                + "\"authUrl\":\"https://login.acme.example/auth?client_id=c1&state=s1\"}]}]}"));
        // setup() takes the Activity through create, start and resume, so the model gets a running
        // Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theAccountLinkingLoginIsRefusedWithoutASignedInAccount() {
        // An empty Intent, so the model is given no extras.
        AuthenticationModel model = AuthenticationModelFactory.createModel(activity, new Intent(), "cap-1", handler, false);
        model.getStateObservable().subscribe(states::add);
        model.getErrorObservable().subscribe(errors::add);
        // Runs any work the model posted to the main looper while it started, before the login
        // begins.
        shadowOf(Looper.getMainLooper()).idle();

        model.logIn(activity);
        // The login's result is posted to the main looper and is seen only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one error: the linking check fails once and is not retried.
        assertEquals(1, errors.size());
        assertEquals("Error while checking linking status", errors.get(0).getMessage());
        // The model reaches ProcessingToLogIn but never LogIn.
        assertFalse(states.toString(), states.contains(AuthenticationState.LogIn));
        assertTrue(states.toString(), states.contains(AuthenticationState.ProcessingToLogIn));
        // The link POST is never sent, so the capsule stays unlinked on the server.
        assertFalse(watch.requests.toString(), watch.requests.contains("POST /companion/v1/user/oauth/link"));
        // Releases the model's subscriptions before tearDown stops the server.
        model.destroy();
    }
}
