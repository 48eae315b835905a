package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel;
import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The quick command editor's capsule and command picker, opened as the editor opens it for a watch
 * the launcher set up (BixbyWatchSetup: its context and a stand-in for the assistant's server): a
 * capsule picked from its list shows that capsule's commands, and once they are in the page leaves
 * its loading state.
 */
@RunWith(AppTestRunner.class)
public class QuickCommandSelectCapsuleCommandActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/companion/v2/capsule/detail/hint-list", BixbyWatchSetup.ok("{\"commonHintList\":{\"displayName\":\"All\","
                + "\"hintList\":[\"Tide at noon\"]},\"deviceHintList\":[]}"));
        watch.answers.put("/companion/v2/configuration/marketplace/devicetype-list", BixbyWatchSetup.ok("{\"deviceTypeList\":[],"
                + "\"deviceSubtypeList\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\",\"displayName\":\"Galaxy Watch\"}]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void aPickedCapsulesCommandsEndTheLoadingState() throws InterruptedException {
        Intent intent = new Intent(watch.app, QuickCommandSelectCapsuleCommandActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandSelectCapsuleCommandActivity screen = Robolectric.buildActivity(QuickCommandSelectCapsuleCommandActivity.class, intent).setup().get();
        screen.onCapsuleSelected(new QuickCommandCapsule("cap-1", "Acme", ""));
        shadowOf(Looper.getMainLooper()).idle();
        QuickCommandCommandViewModel commands = ((QuickCommandSelectCommandFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("fragment_type_command")).getBinding().getViewModel();

        for (int i = 0; i < 100 && (commands.getCommandLiveData().getValue() == null || commands.getDeviceType().getValue() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // both answers are in; the load's last step follows at once
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, commands.getCommandLiveData().getValue().size());
        assertEquals(Boolean.TRUE, commands.isLoadingDone().getValue());
    }
}
