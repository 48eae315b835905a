/*
 * Checks the screens that show the watch's music, fed by pushing sync answers through the transfer
 * listener service the way a watch message arrives. setUp delivers one answer with two tracks and
 * one playlist, then waits for the app's sync-finished local broadcast. Each test builds an
 * activity and polls the main looper until its list fills. It then forces a layout so rows exist
 * as child views, and reads titles or check boxes from them. The dialog test delivers a second
 * answer describing a create operation and checks which activity starts next. The helpers keep no
 * state between calls.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.transfer.WearTransferListenerService;
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager;
import host.AppStart;
import host.AppTestRunner;
import host.Taps;
import host.WatchMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tracks-on-watch screen opens on its Tracks tab, listing the tracks the watch reported, each row with its title;
 * back on that tab from another, a long press still ticks the row's check box; its sort options put the newest first.
 * Its Playlists tab's add playlist opens the name dialog, which refuses a watch playlist's name plus a space; Create
 * sends the name, and the watch's answer closes the dialog and opens the new playlist.
 */
@RunWith(AppTestRunner.class)
public class TracksOnWatchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppStart.awaitCompanions();
        // Both tracks share artist 4 and album 9. Morning has date_added 2 and Evening has 1, so a
        // newest-first sort puts Morning first. Playlist 7, "Road", is the name the create dialog
        // later checks against.
        String data = "{\"data\":{\"tracks\":["
                + "{\"_id\":1,\"title\":\"Morning\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":10,\"date_added\":2},"
                + "{\"_id\":2,\"title\":\"Evening\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":20,\"date_added\":1}],"
                + "\"playlists\":[{\"_id\":7,\"name\":\"Road\",\"date_added\":1}]}}";
        fromWatch(data);
    }

    /** The watch's sync answer, stored once the phone says it is (each step of the store runs on a worker). */
    private static void fromWatch(String data) throws Exception {
        // One count, released by the receiver below; the wait loop ends as soon as it reaches
        // zero.
        CountDownLatch stored = new CountDownLatch(1);
        BroadcastReceiver done = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stored.countDown();
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // Registered before the message is delivered, so a finish broadcast sent during delivery
        // cannot be missed.
        broadcasts.registerReceiver(done, new IntentFilter("com.samsung.android.companionapps.musictransfer.action.sync_data_finish"));
        // The sync answer is nested as a JSON string inside cmdId, not as an object; the search
        // test builds the same envelope.
        String message = new JSONObject().put("msgId", "syncData").put("msgType", 3).put("cmdId", data).toString();
        // A fresh service instance is created for each call, and onMessageReceived is called
        // directly with a message for the music transfer path.
        Robolectric.buildService(WearTransferListenerService.class).create().get()
                .onMessageReceived(WatchMessage.of("/w_apps_music_transfer/message", "watch-node", message));
        // Up to 100 rounds of 50 ms. Each idle runs the broadcast manager's posted deliveries on
        // the main looper. If the broadcast never comes, the method returns after about 5 s
        // without failing.
        for (int i = 0; i < 100 && stored.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removes this call's receiver, so its spent latch is not kept in the shared broadcast
        // manager.
        broadcasts.unregisterReceiver(done);
    }

    /**
     * Same depth-first search as in the playlist test: the first RecyclerView in child order, or
     * null.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives 0 while the list or its adapter does not exist yet, so polling loops can call it
     * before the screen has built anything.
     */
    private static int rows(View root) {
        RecyclerView list = list(root);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theWatchsTracksAreListed() throws Exception {
        TracksOnWatchActivity activity = Robolectric.buildActivity(TracksOnWatchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // the list loads on a worker
        for (int i = 0; i < 100 && rows(root) < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no track list is shown", list(root));
        assertEquals(2, rows(root));
        // containsAll ignores order; the sort test checks the order itself.
        List<String> titles = titles(list(root));
        assertTrue(titles.toString(), titles.containsAll(List.of("Morning", "Evening")));
    }

    /**
     * After waiting for two rows, it measures and lays out the list so adapter rows are bound as
     * child views. Without a layout pass in a headless test, getChildAt finds nothing. measure(0,
     * 0) passes a spec of UNSPECIFIED mode with size 0. Throws a NullPointerException if no list
     * was found.
     */
    private static RecyclerView loaded(View root) throws Exception {
        for (int i = 0; i < 100 && rows(root) < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = list(root);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void backFromAnotherTabALongPressTicksTheRow() throws Exception {
        TracksOnWatchActivity activity = Robolectric.buildActivity(TracksOnWatchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        loaded(root);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Leaving for tab 1 and coming back to tab 0 is the case under test. Each select is
        // followed by an idle so the tab change's posted work runs before the next step.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        // The list is looked up again instead of reusing the first result, so a list replaced
        // during the tab switch is still the one tested.
        RecyclerView list = loaded(root);
        // performLongClick returns true only when a listener handled the press.
        assertTrue(list.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout rebinds the row, so the check box reflects the state the long press set.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
    }

    /**
     * Lays out the list, then reads the text1 view of each child. Only rows laid out inside the
     * 1000 by 2000 bounds are read, in on-screen order, which the sort assertions depend on.
     */
    private static List<String> titles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void picksDateAddedInTheSortOptionsByATouchAndTheNewestTrackComesFirst() throws Exception {
        TracksOnWatchActivity activity = Robolectric.buildActivity(TracksOnWatchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = loaded(root);
        // Before any sort is chosen, Evening comes before Morning.
        assertEquals(List.of("Evening", "Morning"), titles(list));

        Taps.touch(activity.findViewById(R.id.spinner));
        // The options are read from the most recently shown popup window, by searching its content
        // view for a ListView.
        ListView options = menuList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The option is picked by the text of the date_added string resource.
        Taps.tap(options, RuntimeEnvironment.getApplication().getString(R.string.date_added));
        // titles lays the list out again on every check. idleFor moves the looper clock 100 ms
        // each round, so delayed posts run too.
        for (int i = 0; i < 100 && !titles(list).get(0).equals("Morning"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(List.of("Morning", "Evening"), titles(list));
    }

    @Test
    public void aSearchOfTheWatchsTracksByArtistLeavesOutTracksWithoutATitle() throws Exception {
        // All three tracks have artist "A", so the query "A" matches each of them by artist. The
        // third has an empty title and the largest date_added, 3. The expected result holds only
        // the first two.
        String data = "{\"data\":{\"tracks\":["
                + "{\"_id\":1,\"title\":\"Morning\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":10,\"date_added\":2},"
                + "{\"_id\":2,\"title\":\"Evening\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":20,\"date_added\":1},"
                + "{\"_id\":3,\"title\":\"\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":30,\"date_added\":3}]}}";
        String message = new JSONObject().put("msgId", "syncData").put("msgType", 3).put("cmdId", data).toString();
        // No broadcast wait here. The loop below polls the watch database directly until three
        // tracks are stored, sleeping without idling the looper.
        Robolectric.buildService(WearTransferListenerService.class).create().get()
                .onMessageReceived(WatchMessage.of("/w_apps_music_transfer/message", "watch-node", message));
        WatchDataManager watchData = WatchDataManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && watchData.getWatchDatabase().trackDao().getTracks().size() < 3; i++) {
            Thread.sleep(50);
        }
        // The screen is started with use_watch_data set to true and an empty key_ids array.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("use_watch_data", true).putExtra("key_ids", new long[0]);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.search)).setQuery("A", false);
        View root = activity.getWindow().getDecorView();
        // A fixed wait of 40 rounds of 50 ms: every round runs, even if the results show sooner.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The two titled tracks come back as Evening then Morning.
        assertEquals(List.of("Evening", "Morning"), titles(list(root)));
    }

    /**
     * Same depth-first search, for a ListView. The ViewGroup check is folded into the loop
     * condition, so a plain view skips the loop and yields null.
     */
    private static ListView menuList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = menuList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aWatchPlaylistsAddFromPhoneOpensThePhonesTrackPickerForThePlaylist() throws Exception {
        // Id 7 and title "Road" match the playlist that setUp delivered.
        Intent playlist = new Intent(RuntimeEnvironment.getApplication(), AddTrackToPlaylistActivity.class)
                .putExtra("key_id", 7L).putExtra("key_title", "Road");
        AddTrackToPlaylistActivity activity = Robolectric.buildActivity(AddTrackToPlaylistActivity.class, playlist).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem reports whether the activity handled menu_add; the assertion fails if it
        // did not.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_add));
        shadowOf(Looper.getMainLooper()).idle();

        ListView popup = menuList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        int fromPhone = -1;
        // Scans every popup position and keeps the last one whose menu item id is add_from_phone;
        // it stays -1 when no item has it.
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            if (((MenuItem) popup.getAdapter().getItem(i)).getItemId() == R.id.add_from_phone) {
                fromPhone = i;
            }
        }
        assertTrue("the Add popup offers no From phone", fromPhone >= 0);
        // Clicks the popup row without a view, passing the position as both position and id.
        popup.performItemClick(null, fromPhone, fromPhone);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if nothing was started, in which case getComponent below fails.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ManualActivity.class.getName(), picker.getComponent().getClassName());
        // The playlist id 7 must be forwarded as key_playlist_id; -1 is the value when the extra
        // is missing.
        assertEquals(7L, picker.getLongExtra("key_playlist_id", -1));
    }

    @Test
    public void aPlaylistIsCreatedThroughItsNameDialogAndTheWatchsAnswerOpensIt() throws Exception {
        TracksOnWatchActivity activity = Robolectric.buildActivity(TracksOnWatchActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The options menu must handle menu_add_playlist; the dialog it opens is read after
        // idling.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_add_playlist));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no playlist name dialog", dialog != null && dialog.isShowing());
        EditText name = dialog.findViewById(R.id.edit_text_layout);
        View create = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // No idle follows setText: the Create button's state is read right after the text changes.
        name.setText("Road ");
        assertFalse("the watch's playlist Road plus a space can be created again", create.isEnabled());
        name.setText("Drive");
        // performClick returns true only when a click listener ran.
        assertTrue(create.performClick());
        // Checked straight after the click and before the watch's answer is delivered.
        assertFalse("a second create can be sent before the watch answers", create.isEnabled());

        // The answer holds a create operation, type 1 and successful, for "Drive" with playlistId
        // 8, plus the full playlist list that now includes 8. fromWatch returns once the
        // sync-finished broadcast arrives, so the dialog and the started activity can be checked
        // without further waiting.
        fromWatch("{\"operation\":{\"type\":1,\"success\":true,\"name\":\"Drive\",\"playlistId\":8},\"data\":{\"playlists\":["
                + "{\"_id\":7,\"name\":\"Road\",\"date_added\":1},{\"_id\":8,\"name\":\"Drive\",\"date_added\":2}]}}");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(dialog.isShowing());
        assertEquals(AddTrackToPlaylistActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Drive", detail.getStringExtra("key_title"));
        // 8 comes from the operation's playlistId, carried as key_id.
        assertEquals(8L, detail.getLongExtra("key_id", -1));
    }
}
