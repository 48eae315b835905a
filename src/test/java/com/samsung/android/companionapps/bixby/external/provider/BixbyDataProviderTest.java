package com.samsung.android.companionapps.bixby.external.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The assistant agent's relay to the watch answers only the agent with its pinned certificate. */
@RunWith(AppTestRunner.class)
public class BixbyDataProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the check holds on user builds (read when the relay is first loaded, by its first call)
        ShadowBuild.setType("user");
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    @Test
    public void aCallerThatIsNotTheAgentIsRefused() {
        Bundle extras = new Bundle();
        extras.putString("deviceId", "dev-1");
        try {
            app.getContentResolver().call("com.samsung.android.heartplugin.bixby.provider", "POST",
                    "/bixby/bixbyvoice/handover", extras);
            fail("the relay answered a caller that is not the agent");
        } catch (Exception e) {
            assertEquals("call, caller is not allowed, please check package and signature", rootCause(e).getMessage());
        }
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }
}
