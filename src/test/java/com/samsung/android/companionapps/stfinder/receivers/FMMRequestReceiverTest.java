/*
 * Checks that the receiver named in the plug-in's broadcast to the find-my app is declared so that
 * app can reach it. The test sends a find-gear broadcast and takes the recorded broadcast
 * addressed to the find-my package. It builds an explicit request from the package and receiver
 * names carried in that broadcast's extras, then resolves the request through the package manager.
 */
package com.samsung.android.companionapps.stfinder.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.samsung.android.companionapps.stfinder.utils.STFConstant;
import com.samsung.android.companionapps.stfinder.utils.STFJsonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppTestRunner;

/** The find-my app sends its requests to the receiver that the plug-in names in its answers. */
@RunWith(AppTestRunner.class)
public class FMMRequestReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theReceiverNamedToTheFindMyAppTakesItsExplicitBroadcast() {
        new STFJsonModel.FindGear("watchUid").sendBroadcast(app);
        // orElseThrow fails the test with a message when no recorded broadcast targets the find-my
        // package.
        Intent answer = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> STFConstant.FMM_PACKAGE.equals(i.getPackage())).findFirst()
                .orElseThrow(() -> new AssertionError("no answer to the find-my app"));

        // the find-my app's request, addressed as the answer names the receiver
        Intent request = new Intent().setComponent(new ComponentName(
                answer.getStringExtra(STFConstant.PLUGIN_PACKAGE), answer.getStringExtra(STFConstant.PLUGIN_RECEIVER)))
                .putExtra("operation", "ring").putExtra("uid", "watchUid");
        // Resolves against the declared receivers; exactly one match is expected, exported and
        // guarded by the find-my permission constant.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(request, 0);

        assertEquals(1, found.size());
        ActivityInfo receiver = found.get(0).activityInfo;
        assertEquals(FMMRequestReceiver.class.getName(), receiver.name);
        assertTrue("another app can reach it", receiver.exported);
        assertEquals(STFConstant.FMM_REQUIRE_PERMISSION, receiver.permission);
    }
}
