/*
 * Drives the quick command list screen in Robolectric. Before each test it sets up a watch, resets
 * the RxJava and RxAndroid hooks, and registers the server's answer for the user's command list.
 * Each test builds the screen with a device address and the is_my_command flag, then alternates
 * short sleeps with main-looper idles until the background work's results appear. Screen contents
 * are read through two recursive view walkers. Menu actions are driven straight through the app
 * bar's menu and its action views. Started activities are checked through Robolectric's shadow of
 * the screen instead of being launched.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view.QuickCommandEditActivity;
import host.AppTestRunner;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's quick commands, opened on the user's own commands as the assistant's settings
 * open it ("is_my_command") for a watch the launcher set up (BixbyWatchSetup: its context and a
 * stand-in for the assistant's server): the user's commands from the server are listed, and with
 * the phone online (Robolectric's mobile data) the tabs' no-network views stay hidden; the app bar's
 * add item opens the editor for a new command, and the delete item of its more menu puts the
 * user's commands in delete mode.
 */
@RunWith(AppTestRunner.class)
public class QuickCommandListActivityTest {
    /**
     * Created fresh in setUp and closed in tearDown, so each test gets its own watch context and
     * its own map of answers keyed by request path.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // the list's fetch and the command store's queue run on their own threads, as on the phone
        RxJavaPlugins.reset();
        // Resetting both plugin sets drops any scheduler hook installed earlier in the same
        // process, so Rx work runs on its default schedulers again.
        RxAndroidPlugins.reset();
        // One command, "Good night", holding a single step, "Turn off the lights"; the first test
        // waits for that step's text.
        watch.answers.put("/member/api/v2/quickcmd/user-1", BixbyWatchSetup.ok("{\"lastUpdateTime\":5,\"quickCmdList\":["
                + "{\"id\":\"qc-1\",\"deviceType\":\"watch\",\"deviceTypeName\":\"Galaxy Watch\",\"deviceIcon\":\"i\",\"deviceIconV2\":\"i2\",\"deviceDarkIcon\":\"d\",\"deviceLightIcon\":\"l\",\"quickCmd\":"
                + "{\"quickCommand\":\"Good night\",\"isQuickCmdOn\":true,\"timestamp\":1,\"bixbyLocale\":\"en-US\","
                + "\"commandset\":[{\"command\":\"Turn off the lights\",\"capsuleId\":\"lights\",\"commandOrder\":0}]}}]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Depth-first walk that appends the text of every shown TextView in tree order; isShown needs
     * the view and all its ancestors visible, so hidden views such as a tab's no-network view are
     * left out.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search that returns the first ListView in tree order, or null when the subtree
     * holds none; the loop's instanceof check stops the descent at leaf views.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theUsersCommandsAreListed() throws InterruptedException {
        Intent intent = new Intent(watch.app, QuickCommandListActivity.class).putExtra("device_address", "AA:BB").putExtra("is_my_command", true);
        QuickCommandListActivity screen = Robolectric.buildActivity(QuickCommandListActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        // At most 100 rounds of 50 ms, about 5 s; the fetch finishes on another thread, so each
        // round idles the main looper to deliver posted results and re-reads the screen, stopping
        // once the step's text shows.
        for (int i = 0; i < 100 && !shown.contains("Turn off the lights"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        // The command's name is expected wrapped in quotes, and "No network" must be absent; the
        // message prints everything shown, to help when the assertion fails.
        assertTrue(shown.toString(), shown.contains("Turn off the lights") && shown.contains("\"Good night\"")
                && !shown.contains("No network"));
    }

    @Test
    public void theAddItemOpensTheEditorForANewCommand() {
        Intent intent = new Intent(watch.app, QuickCommandListActivity.class).putExtra("device_address", "AA:BB").putExtra("is_my_command", true);
        QuickCommandListActivity screen = Robolectric.buildActivity(QuickCommandListActivity.class, intent).setup().get();
        // Runs whatever setup left on the main looper before the app bar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu appBar = ((ExtendedAppBar) screen.findViewById(R.id.app_bar)).getMenu();

        // Invokes the add item's handler as a tap would, without a view being touched; flags are
        // 0.
        appBar.performIdentifierAction(R.id.quickcommand_menu_action_add, 0);

        // The shadow returns the intent the screen asked to start without launching it; a null
        // here would fail at the next line.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuickCommandEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("AA:BB", opened.getStringExtra("device_address"));
    }

    @Test
    public void theMoreMenusDeleteEntersDeleteMode() throws InterruptedException {
        Intent intent = new Intent(watch.app, QuickCommandListActivity.class).putExtra("device_address", "AA:BB").putExtra("is_my_command", true);
        QuickCommandListActivity screen = Robolectric.buildActivity(QuickCommandListActivity.class, intent).setup().get();
        // The more item's action view can stay hidden until the screen has loaded, so the loop
        // waits up to about 5 s for it to show.
        View more = ((ExtendedAppBar) screen.findViewById(R.id.app_bar)).getMenu().findItem(R.id.quickcommand_menu_more).getActionView();
        for (int i = 0; i < 100 && !more.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(more.isShown() && more.isEnabled());

        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click opens a popup in a window of its own; root names are taken from the window
        // manager, and the last one is read as the newest window, the popup.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        ListView list = list(windows.getRootView(names[names.length - 1]));
        View delete = list.getChildAt(0);
        List<String> shown = new ArrayList<>();
        texts(delete, shown);
        // The popup's first row must show exactly one text, the delete label, and the list must
        // hold only that row.
        assertEquals(List.of(screen.getString(R.string.companionui_delete)), shown);
        assertTrue(list.getCount() == 1 && delete.isShown() && delete.isEnabled());
        // Selects row 0 with its own id, as a tap on the popup's row does.
        list.performItemClick(delete, 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();

        // In delete mode a select-all checkbox shows in the window while the app bar is hidden.
        View selectAll = screen.getWindow().getDecorView().findViewById(R.id.quickcommand_select_actionbar_checkbox);
        assertTrue(selectAll != null && selectAll.isShown());
        assertFalse(screen.findViewById(R.id.app_bar).isShown());
    }
}
