package com.samsung.android.companionapps.bixby.external.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The assistant's relay provider, reached by the authority the manifest gives it: on a user build
 * only the assistant agent, signed with its pinned certificate, may call it; any other caller is
 * refused. (The provider reads the build type once, when it is first loaded: here, by this call.)
 */
@RunWith(AppTestRunner.class)
public class BixbyDataProviderTest {

    @Test
    public void onAUserBuildACallerThatIsNotTheSignedAgentIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setType("user");
        try {
            // a relay to the watch, which the provider would send on
            Bundle extras = new Bundle();
            extras.putString("deviceId", "node-1");
            app.getContentResolver().call(Uri.parse("content://com.samsung.android.heartplugin.bixby.provider"),
                    "POST", "/bixby/settings", extras);
            fail("the call was taken");
        } catch (Exception e) {
            assertEquals(IllegalAccessException.class, e.getClass());
        }
    }
}
