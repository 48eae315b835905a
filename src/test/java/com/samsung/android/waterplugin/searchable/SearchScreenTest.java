/*
 * Robolectric tests of WMSearchActivity, opened with a query. setUp disconnects watches paired
 * earlier, pairs a new watch with its own numbered address, and waits up to 30 s each for it to
 * connect, for its reported One UI version to reach the client, and for it to become the current
 * device. It then clears the search cache, opens MainInfoActivity and waits for the prefs index to
 * hold 300 rows. search opens the screen and polls its visible texts until the expected title
 * appears. rowTitled finds a result row by its title, which the tests click, touch or measure
 * against its list.
 */
package com.samsung.android.waterplugin.searchable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource;
import com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment;
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities;
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity;
import host.AppTestRunner;
import host.Taps;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The settings search screen, as a user types a query into it: the menus that match are listed,
 * each row named by its menu's title, and a row opens its menu's page; a touch that starts on a
 * row hides the keyboard. The watch's faces that match show side by side in their horizontal list.
 */
@RunWith(AppTestRunner.class)
public class SearchScreenTest {
    /**
     * The search index's content URI; indexed() counts its rows to tell when the index is built.
     */
    private static final Uri PREFS_INDEX = Uri.parse("content://com.samsung.android.Heart.searchprovider/prefs_index");
    /** Each test pairs a watch of its own: the connection layer announces an address and a node once. */
    private static int watches;
    private Application app;
    private String address;
    /**
     * Kept so the watch-face test can set this watch's available faces.
     */
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // paired watches outlive a test: the search is for this test's watch
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is incremented before formatting, so numbering starts at 01; %02d pads it to
        // two digits.
        address = String.format("00:11:22:33:%02d:66", ++watches);
        String node = "node-srch-" + watches;
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch(node, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 300 times at 100 ms, about 30 s, draining the looper each time, until the
        // client reports the watch connected; after the last try it goes on without failing.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        for (int i = 0; i < 300 && !CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // the watch reports its One UI and system versions, which decide which of its menus it has
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", node, "{\"msgId\":\"feature_exchange\",\"msgType\":1,"
                        + "\"data\":{\"watchBtAddr\":\"" + address + "\",\"oneUiVersion\":\"6.0\",\"systemVersion\":\"16\"}}"));
        // Waits for the client to report the "6.0" sent above, again up to 30 s, without draining
        // the looper between tries.
        for (int i = 0; i < 300 && !"6.0".equals(CompanionServiceClient.INSTANCE.getWatchOneUiVersion(address)); i++) {
            Thread.sleep(100);
        }
        // the search asks for the versions of the active watch, which becomes this test's watch a little later
        for (int i = 0; i < 300 && !address.equals(AboutWatchUtilities.getCurrentDeviceId(app)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // an earlier test's search screen, left open, keeps the versions of its watch
        SearchCacheDataSource.INSTANCE.resetWatchSettingsAndConfigurationCache();
        // Opened for this test's address; the index wait below follows from it.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the app's start builds the search index on its own thread
        for (int i = 0; i < 300 && indexed() < 300; i++) {
            Thread.sleep(100);
        }
    }

    /**
     * A null cursor counts as 0 rows; try-with-resources closes a non-null cursor and skips a null
     * one.
     */
    private int indexed() {
        try (Cursor c = app.getContentResolver().query(PREFS_INDEX, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /**
     * Looks a string resource up by name; an unknown name gives id 0, and getString then throws
     * Resources.NotFoundException.
     */
    private String string(String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /** Types the query into a new search screen; the screen once a row titled [expected] shows, or after 10 s. */
    private ActivityController<WMSearchActivity> search(String query, String expected, List<String> shown) throws Exception {
        ActivityController<WMSearchActivity> screen = Robolectric.buildActivity(WMSearchActivity.class,
                new Intent(app, WMSearchActivity.class).putExtra(SearchManager.QUERY, query)).setup();
        for (int i = 0; i < 100 && !shown.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown.clear();
            // The container can be null before the results are inflated; shown then stays empty
            // for that poll.
            View results = screen.get().findViewById(R.id.search_result_container);
            if (results != null) {
                collect(results, shown);
            }
        }
        return screen;
    }

    private static void collect(View view, List<String> texts) {
        // isShown() is false when the view or any ancestor isn't VISIBLE, so hidden texts are not
        // counted.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The result row (a child of a result list) whose title is [title]. */
    private static View rowTitled(View view, String title) {
        // Only direct children of a RecyclerView count as rows. The search is depth first and
        // returns the first match, or null when none matches.
        if (view.getParent() instanceof RecyclerView) {
            TextView titleView = view.findViewById(R.id.search_result_item_title);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowTitled(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertFound(String query, String title) throws Exception {
        List<String> shown = new ArrayList<>();
        // The screen is destroyed before the assertion, so a failing query still closes it; the
        // message shows the query and the texts seen.
        search(query, title, shown).pause().stop().destroy();
        assertTrue(query + " -> " + shown, shown.contains(title));
    }

    @Test
    public void eachMenuIsFoundByItsName() throws Exception {
        // Each expected title comes from the app's own strings, so the check follows the resources
        // rather than fixed text.
        assertFound("Font size", string("font_size"));
        assertFound("Find my watch", string("find_my_watch"));
        assertFound("Reset", string("fmw_reset_lock"));
    }

    @Test
    public void aFoundMenuOpensItsPage() throws Exception {
        String display = string("display_menu_title");
        List<String> shown = new ArrayList<>();
        ActivityController<WMSearchActivity> screen = search("Display", display, shown);
        assertTrue(shown.toString(), shown.contains(display));

        View row = rowTitled(screen.get().findViewById(R.id.search_result_container), display);
        assertNotNull(row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's click starts an activity from the search screen; its "fragment" extra names
        // the page opened.
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(DisplayMainFragment.class.getName(), opened.getStringExtra("fragment"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aTouchOnAFoundRowHidesTheKeyboard() throws Exception {
        String display = string("display_menu_title");
        List<String> shown = new ArrayList<>();
        ActivityController<WMSearchActivity> screen = search("Display", display, shown);
        View row = rowTitled(screen.get().findViewById(R.id.search_result_container), display);
        assertNotNull(shown.toString(), row);
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so that hiding it can be observed.
        keyboard.showSoftInput(row, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // An ACTION_DOWN at (1, 1), inside the row; the keyboard must be hidden during dispatch,
        // with no looper drain before the check.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void theFoundWatchFacesShowSideBySideInTheirList() throws Exception {
        List<WatchFace> faces = new ArrayList<>();
        // Three names match "Harbour"; "Meadow" is the one that must not show.
        for (String name : List.of("Harbour Analog", "Harbour Digital", "Harbour Chrono", "Meadow")) {
            // "Harbour Analog" gives package com.example.harbour.analog and class
            // com.example.harbour.analog.Face.
            String pkg = "com.example." + name.toLowerCase().replace(' ', '.');
            faces.add(new WatchFace(pkg, pkg + ".Face", name, true, false, List.of(), new RecyclableDrawable()));
        }
        watch.getWatchFacesModel().getAvailableWatchFaces().set(faces);
        // Waits until the client lists all four faces, so the search can find them.
        for (int i = 0; i < 100 && CompanionServiceClient.INSTANCE.getAvailableWatchFaceList(address).size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<String> shown = new ArrayList<>();
        ActivityController<WMSearchActivity> screen = search("Harbour", "Harbour Analog", shown);
        View window = screen.get().getWindow().getDecorView();
        Taps.layOut(window);

        // the watch-face section's horizontal list, the one that holds a shown Harbour face
        String first = shown.stream().filter(text -> text.startsWith("Harbour ")).findFirst().orElse(null);
        assertNotNull(shown.toString(), first);
        RecyclerView list = (RecyclerView) rowTitled(window, first).getParent();
        Set<Integer> lefts = new HashSet<>();
        for (String face : List.of("Harbour Analog", "Harbour Digital", "Harbour Chrono")) {
            View row = rowTitled(list, face);
            assertNotNull(face + " shows in a list of " + list.getAdapter().getItemCount() + " faces", row);
            assertTrue(face + " ends at " + row.getRight() + ", within the list's " + list.getWidth(),
                    row.getRight() <= list.getWidth());
            lefts.add(row.getLeft());
        }
        // Rows stacked vertically would share one left edge; three distinct left edges mean the
        // three faces sit side by side.
        assertEquals("the faces side by side", 3, lefts.size());
        shown.clear();
        // Recollects from the whole laid-out window: the non-matching "Meadow" must show nowhere.
        collect(window, shown);
        assertFalse(shown.toString(), shown.contains("Meadow"));
        screen.pause().stop().destroy();
    }
}
