/*
 * Drives the home screen with new intents carrying an "open" extra and checks which screen each
 * page name starts. setUp connects the companion service client, builds the home screen for one
 * watch and drains whatever it started on its own. That way show() sees only the activity started
 * for the page it names. show() delivers the intent, runs the main looper, checks that the extra
 * was cleared and returns the started intent. hosted() then builds that intent into
 * HMSecondFragmentActivity and returns the fragment in its container.
 */
package com.samsung.android.waterplugin.maininfo.externals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * "Show on phone": the watch asks the open home screen, by the "open" extra of a new intent, to
 * show one of its pages on the phone; each page named opens (tiles editor, watch apps, find my
 * watch), and the extra is used once.
 */
@RunWith(AppTestRunner.class)
public class ShowOnPhoneTest {
    /**
     * The same address goes on the launch intent and on every new intent, so the home screen keeps
     * dealing with one watch.
     */
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;
    private ActivityController<MainInfoActivity> home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Runs the work queued by connecting before the home screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        // setup() takes the activity through create, start and resume. The device_address extra
        // picks the watch it shows.
        home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so this empty loop empties the
        // queue. The next intent read in show() then belongs to the page asked for.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }
    }

    private Intent show(String page) {
        // newIntent goes through onNewIntent. Idling afterwards runs anything that handler posted.
        home.newIntent(new Intent(app, MainInfoActivity.class).putExtra("device_address", WATCH).putExtra("open", page));
        shadowOf(Looper.getMainLooper()).idle();
        // getIntent() returns the activity's current intent. A null here means the handler removed
        // "open" from it.
        assertNull(home.get().getIntent().getStringExtra("open"));
        // Fails through assertNotNull when the page name started nothing.
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    private Fragment hosted(Intent opened) {
        // Pages built from fragments come through HMSecondFragmentActivity, so the component is
        // checked before building it.
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the container holds no fragment. The callers' getClass() would then throw.
        return page.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
    }

    @Test
    public void editWidgetOpensTheTilesEditor() {
        assertEquals(TilesFragment2.class, hosted(show("edit_widget_on_phone")).getClass());
    }

    @Test
    public void appsScreenOpensTheWatchAppsScreen() {
        Intent opened = show("apps_screen_show_on_phone");
        assertEquals(AppsScreenActivity.class.getName(), opened.getComponent().getClassName());
        // The watch apps screen is an activity of its own. Building it with the opened intent
        // checks that it starts from that intent without throwing.
        assertNotNull(Robolectric.buildActivity(AppsScreenActivity.class, opened).setup().get());
    }

    @Test
    public void findMyWatchOpensItsMainPage() {
        assertEquals(FMWMainFragment.class, hosted(show("fmw_main_fragment")).getClass());
    }
}
