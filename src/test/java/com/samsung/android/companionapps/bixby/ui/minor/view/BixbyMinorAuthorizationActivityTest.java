/*
 * Checks the guardian consent screen opened with a client id and a node id: the page it loads
 * carries the client id, and the page's result URLs close the screen. Neither test loads a real
 * page; each calls the screen's WebViewClient directly with a result URL, as a navigation from the
 * page would.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The guardian's consent for a minor's assistant, opened as the watch's request opens it (its node
 * and the assistant's client id): the consent page is loaded for that client, and the page's
 * "name check succeeded" result closes the screen.
 */
@RunWith(AppTestRunner.class)
public class BixbyMinorAuthorizationActivityTest {
    /**
     * The Robolectric application, used both to start the plugin process and as the intent's
     * context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sets up the plugin process before each test, since the screen is started in the same
        // process.
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    /**
     * A minimal request carrying only the given URL, reported as a main-frame GET with no gesture,
     * redirect or headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void theConsentPageIsLoadedForTheClientAndItsSuccessClosesTheScreen() {
        Intent intent = new Intent(app, BixbyMinorAuthorizationActivity.class)
                .putExtra("client_id", "bixby-client-7").putExtra("nodeId", "node-2");
        // setup() runs create, start and resume, by which point the consent page has been loaded.
        BixbyMinorAuthorizationActivity screen = Robolectric.buildActivity(BixbyMinorAuthorizationActivity.class, intent).setup().get();
        WebView page = screen.findViewById(com.samsung.android.companionapps.R.id.web_view);

        // The shadow records the URL last passed to the WebView; it must carry the client id from
        // the intent.
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("clientId=bixby-client-7"));
        // Loading the page alone must not close the screen.
        assertFalse(screen.isFinishing());

        // closedAction=NameCheckSuccess marks the success result, and the screen must finish once
        // it sees that.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                request("https://account.example/result?closedAction=NameCheckSuccess&familyName=%ED%99%8D&givenName=Gil&birthDate=20150101"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePageClosingWithoutASuccessClosesTheScreen() {
        Intent intent = new Intent(app, BixbyMinorAuthorizationActivity.class)
                .putExtra("client_id", "bixby-client-7").putExtra("nodeId", "node-2");
        BixbyMinorAuthorizationActivity screen = Robolectric.buildActivity(BixbyMinorAuthorizationActivity.class, intent).setup().get();
        WebView page = screen.findViewById(com.samsung.android.companionapps.R.id.web_view);

        // A close=true result with no success action must also finish the screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("https://account.example/result?close=true"));
        assertTrue(screen.isFinishing());
    }
}
