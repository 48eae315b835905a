package com.samsung.android.companionapps.bixby.ui.capsule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import host.AppTestRunner;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A capsule's login from its page in the assistant's store, opened with a login request for a
 * watch the launcher set up (BixbyWatchSetup: its context and a stand-in for the assistant's
 * server): the provider's login page opens in the browser; its redirect to the app's scheme opens
 * the deep-link screen, which hands the code back, and the capsule is linked through the server.
 */
@RunWith(AppTestRunner.class)
public class BixbyAccountDeepLinkReceiverTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // the account list and the login run on their own threads, as on the phone
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyDeviceSubtype\":\"watch\",\"deviceModel\":\"SM-R960\"}]}"));
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\",\"isBuiltIn\":false,\"isLocked\":false,\"sectionList\":[],\"deviceHintList\":[],"
                + "\"developer\":{\"name\":\"Acme Inc\"},"
                + "\"supportedDeviceSubtypes\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\"}],"
                + "\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[]}}"));
        watch.answers.put("/companion/v1/user/oauth/oauth-list", BixbyWatchSetup.ok("{\"oauthAccounts\":[{"
                + "\"capsuleId\":\"cap-1\",\"displayName\":\"Acme\",\"linkedProviders\":[],\"samsungAccountLinking\":false,"
                + "\"unlinkedProviders\":[{\"provider\":\"acme\",\"loginLabel\":\"Sign in\","
                + "\"authUrl\":\"https://login.acme.example/auth?client_id=c1\"}]}]}"));
        watch.answers.put("/companion/v1/user/oauth/link", BixbyWatchSetup.ok("null"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theProvidersRedirectOpensTheDeepLinkScreenAndLinksTheCapsule() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailActivity.class).putExtra("device_address", "AA:BB")
                .putExtra("capsuleId", "cap-1").putExtra("capsuleLoginRequest", true);
        BixbyCapsuleDetailActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailActivity.class, intent).setup().get();

        // the login page is opened in the browser
        Intent loginPage = null;
        for (int i = 0; i < 200 && loginPage == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            loginPage = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(loginPage);
        assertEquals("login.acme.example", loginPage.getData().getHost());

        // the provider redirects to the app's scheme with the verification code
        String code = Base64.getEncoder().encodeToString("{\"verificationCode\":\"v-1\"}".getBytes(StandardCharsets.UTF_8));
        Intent redirect = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.samsung.android.wearos.bixby://oauthcallback?code=" + Uri.encode(code) + "&state=s1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = watch.app.getPackageManager().resolveActivity(redirect, 0);
        assertNotNull("the redirect reaches no activity", target);
        assertEquals(BixbyAccountDeepLinkReceiver.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(BixbyAccountDeepLinkReceiver.class,
                redirect.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup();

        int link = -1;
        for (int i = 0; i < 200 && link < 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            link = watch.requests.indexOf("POST /companion/v1/user/oauth/link");
        }
        assertTrue(watch.requests.toString(), link >= 0);
        String body = watch.bodies.get(link);
        assertTrue(body, body.contains("v-1") && body.contains("acme") && body.contains("cap-1"));
    }
}
