/*
 * Starts the main transfer screen from several entry points. Each time, it checks that the
 * fragment in fragment_container holds the expected watch address in its "device_id" argument and
 * has a non-empty list. One test passes the address as an extra. Another pairs and connects a
 * watch through the watch API and opens that watch's home activity. It then starts the screen once
 * through a content provider call and once through a watch message, checking both intents with
 * opensFor. Row taps and an auto-sync cancel reaching the view model are checked separately.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager;
import com.samsung.android.companionapps.musictransfer.transfer.WearTransferListenerService;
import com.samsung.android.companionapps.musictransfer.ui.list.MainViewModel;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import host.AppStart;
import host.WatchMessage;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * The music transfer's main screen, opened as the gallery's receiver opens it (the watch's id in
 * "device_id"): its main list reads that id, and the list is built. The watch's open_add_tracks
 * message and the host's show_screen name no watch: the screen opens for the watch last selected,
 * which a connected watch's home stores. A tap on a row opens its screen.
 */
@RunWith(AppTestRunner.class)
public class TransferMainActivityTest {

    @Test
    public void mainListOpensForTheWatchTheCallerNames() {
        // The address is passed verbatim as "device_id"; the fragment must receive the same
        // string.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransferMainActivity.class)
                .putExtra("device_id", "AA:BB:CC:DD");

        TransferMainActivity screen = Robolectric.buildActivity(TransferMainActivity.class, open).setup().get();

        Fragment main = screen.getSupportFragmentManager().findFragmentById(
                com.samsung.android.companionapps.R.id.fragment_container);
        assertNotNull(main);
        assertEquals("AA:BB:CC:DD", main.requireArguments().getString("device_id"));
        RecyclerView list = main.requireView().findViewById(com.samsung.android.companionapps.R.id.recyclerView);
        // Only a non-empty list is required, not a fixed number of rows.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /**
     * Shared check for an intent produced by the app. requireArguments throws if the fragment has
     * no arguments, and a missing fragment fails with a NullPointerException.
     */
    private static void opensFor(String watch, Intent open) {
        TransferMainActivity screen = Robolectric.buildActivity(TransferMainActivity.class, open).setup().get();
        Fragment main = screen.getSupportFragmentManager().findFragmentById(
                com.samsung.android.companionapps.R.id.fragment_container);
        assertEquals(watch, main.requireArguments().getString("device_id"));
        RecyclerView list = main.requireView().findViewById(com.samsung.android.companionapps.R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theWatchsAndTheHostsStartsOpenItForTheConnectedWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // a watch set up and connected, never picked: the end of its setup opened its home, which
        // stores it as the watch last selected
        String address = "5A:0A:00:00:44:01";
        // The message below comes from the same node id, "node-music-44", and neither start names
        // the address. The expected address can therefore only come from what the home activity
        // stored.
        Watch watch = new Watch("node-music-44", address, "Music Runner");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // Marks the watch as connected over Bluetooth before the client connects and the home
        // opens.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The call invokes method show_screen with no argument and no extras; the intent it starts
        // is read right after, without idling.
        app.getContentResolver().call(Uri.parse("content://com.samsung.android.heartplugin.companionapps.musictransfer"
                + ".companion.managecontents/auto_sync_music"), "show_screen", null, null);
        // Taken before the watch message is sent, so the two started intents cannot be confused.
        Intent fromHost = shadowOf(app).getNextStartedActivity();
        // The message has msgId open_add_tracks and msgType 4, with no cmdId payload.
        String message = new JSONObject().put("msgId", "open_add_tracks").put("msgType", 4).toString();
        Robolectric.buildService(WearTransferListenerService.class).create().get()
                .onMessageReceived(WatchMessage.of("/w_apps_music_transfer/message", "node-music-44", message));
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromWatch = shadowOf(app).getNextStartedActivity();

        // assertNotNull runs first, so a missing start fails with a clear assertion instead of
        // inside opensFor.
        for (Intent open : List.of(fromHost, fromWatch)) {
            assertNotNull(open);
            opensFor(address, open);
        }
    }

    @Test
    public void aTapOnAMainRowOpensItsScreen() {
        SendActivityTest.noTransferRunning();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransferMainActivity.class)
                .putExtra("device_id", "AA:BB:CC:DD");
        TransferMainActivity screen = Robolectric.buildActivity(TransferMainActivity.class, open).setup().get();
        // Moves the looper clock 100 ms, so delayed list updates run before a row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's data and layout
        RecyclerView list = screen.findViewById(com.samsung.android.companionapps.R.id.recyclerView);

        // the first row under the music header: the watch's tracks, or adding tracks
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        // If row 1 has item id 5, the tracks-on-watch screen is expected; otherwise the manual
        // track picker is.
        String row = list.getAdapter().getItemId(1) == 5L ? TracksOnWatchActivity.class.getName() : ManualActivity.class.getName();
        assertEquals(row, opened.getComponent().getClassName());
    }

    @Test
    public void aCancelOfTheAutoSyncsPermissionDialogReachesTheMainList() {
        AppStart.awaitCompanions();
        Application app = RuntimeEnvironment.getApplication();
        // The view model is built directly, without an activity, on an empty SavedStateHandle.
        MainViewModel model = new MainViewModel(app, new SavedStateHandle());

        // the watch permission dialog's cancel of the auto sync (reason 2)
        TransferManager.Companion.cancelSendFiles(app, 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after the cancel's posted work has run; the LiveData value is read afterwards.
        model.onCleared();

        // Expects FALSE, not null, so the cancel must have set the value explicitly.
        assertEquals(Boolean.FALSE, model.getAutoSyncNoPermission().getValue());
    }
}
