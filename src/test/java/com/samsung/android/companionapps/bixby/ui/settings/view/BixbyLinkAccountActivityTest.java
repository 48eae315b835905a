package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's linked accounts, opened as the privacy settings open it for a watch the launcher
 * set up (BixbyWatchSetup): its page sits in the screen's container under the app bar's title, and
 * a capsule of the user's account list shows its row, whose switch opens the capsule's login page.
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

    /** The server's requests not answered yet. */
    private final List<Runnable> unanswered = new ArrayList<>();

    /** Answers the requests sent so far; the page then takes the answers. */
    private void answer() {
        List<Runnable> sent = new ArrayList<>(unanswered);
        unanswered.clear();
        sent.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinkedAccountsPageOpensAndACapsulesSwitchStartsItsLogin() throws Exception {
        // the server's answers come when the test lets them, after the page has laid out what it got, as over a device's network
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(unanswered::add));
        watch.answers.put("/companion/v1/user/oauth/oauth-list", BixbyWatchSetup.ok("{\"oauthAccounts\":[{"
                + "\"capsuleId\":\"cap-1\",\"displayName\":\"Acme\",\"iconUrl\":\"\",\"linkedProviders\":[],\"samsungAccountLinking\":false,"
                + "\"unlinkedProviders\":[{\"provider\":\"acme\",\"authUrl\":\"https://login.acme.example/auth\"}]}]}"));
        Intent intent = new Intent(watch.app, BixbyLinkAccountActivity.class).putExtra("device_address", "AA:BB");
        BixbyLinkAccountActivity screen = Robolectric.buildActivity(BixbyLinkAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BixbyLinkAccountFragment);
        ExtendedAppBar appBar = screen.findViewById(R.id.bixby_settings_extended_app_bar);
        assertEquals(screen.getString(R.string.bixby_settings_privacy_link_account), appBar.collapsingToolbarLayout.getTitle().toString());

        // the user's account list, then the capsule's row: its name and its switch; then the capsule's login state
        answer();
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            screen.getWindow().getDecorView().findViewsWithText(found, "Acme", View.FIND_VIEWS_WITH_TEXT);
        }
        while (!unanswered.isEmpty()) {
            answer();
        }
        View row = (View) found.get(0).getParent();
        View toggle = row.findViewById(android.R.id.switch_widget);
        assertTrue(found.get(0).isShown() && toggle.isShown() && toggle.isEnabled() && row.getHeight() < screen.getWindow().getDecorView().getHeight() / 2);
        assertFalse(screen.isProgressing());
        // the switch opens the capsule's login page
        toggle.performClick();
        while (!unanswered.isEmpty()) {
            answer();
        }
        assertEquals("login.acme.example", shadowOf(screen).getNextStartedActivity().getData().getHost());
    }
}
