package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's linked accounts, opened as the privacy settings open it for a watch the launcher
 * set up (BixbyWatchSetup): its page sits in the screen's container under the app bar's title.
 */
@RunWith(AppTestRunner.class)
public class BixbyLinkAccountActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theLinkedAccountsPageOpens() {
        Intent intent = new Intent(watch.app, BixbyLinkAccountActivity.class).putExtra("device_address", "AA:BB");
        BixbyLinkAccountActivity screen = Robolectric.buildActivity(BixbyLinkAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BixbyLinkAccountFragment);
        ExtendedAppBar appBar = screen.findViewById(R.id.bixby_settings_extended_app_bar);
        assertEquals(screen.getString(R.string.bixby_settings_privacy_link_account), appBar.collapsingToolbarLayout.getTitle().toString());
    }
}
