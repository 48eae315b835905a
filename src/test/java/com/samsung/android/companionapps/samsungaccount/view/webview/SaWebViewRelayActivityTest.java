/*
 * Checks that the web relay activity finishes itself when its token refresh cannot reach a server.
 * The test stores a sign-in whose access token has expired and points the API server URL at a
 * local port with no listener. It then sets up the activity and polls until it finishes.
 */
package com.samsung.android.companionapps.samsungaccount.view.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;

import com.samsung.android.companionapps.samsungaccount.data.AuthInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import host.AppTestRunner;

/** The account's web relay answers its caller. */
@RunWith(AppTestRunner.class)
public class SaWebViewRelayActivityTest {

    @After
    public void tearDown() {
        AuthInfo.INSTANCE.resetAuthInfo();
    }

    @Test
    public void aTokenRefreshThatNoServerAnswersClosesTheRelay() throws Exception {
        // a stored sign-in whose access token is spent and whose refresh token is still good; nothing listens at its server
        AuthInfo.INSTANCE.setAuthInfo(new JSONObject("{\"access_token\":\"a\",\"refresh_token\":\"r\","
                + "\"access_token_expires_in\":0,\"refresh_token_expires_in\":86400,\"userId\":\"u\"}"), true);
        int closedPort;
        // Binding port 0 yields a free port, and closing the socket at once leaves that port
        // unbound, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AuthInfo.INSTANCE.setApiServerUrl("127.0.0.1:" + closedPort);

        SaWebViewRelayActivity screen = Robolectric.buildActivity(SaWebViewRelayActivity.class).setup().get();
        // Polls up to 100 times at 50 ms, about 5 seconds in all, and runs main-looper tasks
        // between sleeps so that work posted back to the main thread can finish the activity.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
    }
}
