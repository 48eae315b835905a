package com.samsung.android.companionapps.bixby.ui.provision.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.samsung.android.companionapps.R;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's hand-over for a watch whose assistant setup is not done, opened as the launcher
 * opens it: with no account signed in on the phone, the first page is the account sign-in.
 */
@RunWith(AppTestRunner.class)
public class ProvisionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    @Test
    public void withNoAccountTheSignInPageComesFirst() throws InterruptedException {
        Intent intent = new Intent(app, ProvisionActivity.class)
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("/bixby/bixbyvoice/onboardingFinished", "Onboarding");
        ProvisionActivity screen = Robolectric.buildActivity(ProvisionActivity.class, intent).setup().get();

        Fragment page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = screen.getSupportFragmentManager().findFragmentById(R.id.provision_fragment_container);
        }
        assertTrue(String.valueOf(page), page instanceof SaLoginFragment);
    }
}
