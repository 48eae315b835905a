/*
 * Tests build ManualActivity through Robolectric after setUp resets the transfer state, clears and
 * registers SendActivityTest's media store provider, grants audio read permissions and empties the
 * send queue. Tracks are chosen through SelectAllViewModel and the add-to-watch menu item.
 * SendActivityTest.manualSend then catches the service start that follows. The last test hands
 * that intent to WearTransferListenerService and answers as the watch, echoing the cmdId read back
 * from the log. The albums tab is found by tag 1, and its content by fragment tag "1". Several
 * steps poll, because loading and sending run on other threads and return through the main looper.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import androidx.lifecycle.ViewModelProvider;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel;
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionStateChangedReceiver;
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo;
import com.samsung.android.companionapps.musictransfer.transfer.WearTransferListenerService;
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The phone's track picker: the tracks chosen and added to the watch start their manual send in the transfer service, and the send screen opens. */
@RunWith(AppTestRunner.class)
public class ManualActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        SendActivityTest.noTransferRunning();
        SendActivityTest.MediaStoreAudio.tracks.clear();
        // Registering under the platform media authority makes the activity's MediaStore queries
        // read the rows added with addTrackRow.
        Robolectric.buildContentProvider(SendActivityTest.MediaStoreAudio.class).create(MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A delete with no selection empties any send queue an earlier test left.
        app.getContentResolver().delete(SendTracks.INSTANCE.getCONTENT_URI(), null, null);
    }

    @Test
    public void aTapOnAnAlbumOpensItsTracks() throws Exception {
        SendActivityTest.addTrackRow(11, "Noon", "/storage/emulated/0/Music/noon.mp3");
        // addTrackRow sets no album or artist, so they are added to the row's map here to give the
        // albums list a row to show.
        SendActivityTest.MediaStoreAudio.tracks.get(11L).put("album", "Blue");
        SendActivityTest.MediaStoreAudio.tracks.get(11L).put("artist", "Band");
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class, new Intent(app, ManualActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by tag, not position. Calling equals on Integer.valueOf(1) also
            // copes with a null or non-Integer tag.
            if (Integer.valueOf(1).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select(); // the albums
            }
        }
        NavHostFragment albums = null;
        RecyclerView list = null;
        // Polls up to 100 times at 50 ms each until the fragment tagged "1" has a view whose first
        // RecyclerView has a row at position 0. The main looper is idled each round so loads
        // posted back to it are applied.
        for (int i = 0; i < 100 && (list == null || list.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            albums = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
            // The list sits somewhere inside the nav host's view, so it is searched for rather
            // than looked up by id.
            list = albums == null || albums.getView() == null ? null : find(albums.getView());
        }

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click navigates the albums tab's own NavController, not the activity's, to the album
        // detail destination.
        assertEquals(R.id.nav_album_detail, albums.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void theChosenTabStaysWhenTheScreenTurns() {
        ActivityController<ManualActivity> controller = Robolectric.buildActivity(ManualActivity.class, new Intent(app, ManualActivity.class)).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(1).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select(); // the albums
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and builds it again. The selected tab and its fragment
        // must come back from saved state.
        ManualActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(Integer.valueOf(1), tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
        // After recreation the albums fragment must be attached, not merely present.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("1").isDetached());
    }

    /**
     * A depth-first search that returns the first RecyclerView in the tree, or null when there is
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenTracksAreAddedToTheWatch() throws Exception {
        SendActivityTest.addTrackRow(11, "Noon", "/storage/emulated/0/Music/noon.mp3");
        SendActivityTest.addTrackRow(12, "Night", "/storage/emulated/0/Music/night.m4a");
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class,
                new Intent(app, ManualActivity.class).putExtra("key_add_watch_to_playlist", true)).setup().get();

        // the user's choice in the list
        new ViewModelProvider(activity).get(SelectAllViewModel.class).update(new long[]{12}, true);
        // Idling applies the selection before the menu click acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.menu_add_to_watch);
        Intent send = SendActivityTest.manualSend(app);

        assertArrayEquals(new long[]{12}, send.getLongArrayExtra("extra_ids"));
        // State 1 is the ready state the send enters before the service runs.
        assertEquals(1, (int) TransferInfo.Companion.get().state().getValue());
        // After handing off the send, the picker opens SendActivity.
        assertEquals(SendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cmdId of the manual_transfer request sent to the watch, as the send logs it; null if none went. */
    private static String requestCmdId() throws InterruptedException {
        // The capture takes everything after cmdId= up to the next comma, in a log line that also
        // mentions manual_transfer. All logs are rescanned up to 200 times, 50 ms apart (about ten
        // seconds), and the first match is returned.
        Pattern request = Pattern.compile("debugSendData: .*manual_transfer.*cmdId=([^,]*),");
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                Matcher m = request.matcher(item.msg);
                if (m.find()) {
                    return m.group(1);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theWatchsGoAheadEchoingTheRequestStartsTheFileTransfer() throws Exception {
        SendActivityTest.addTrackRow(13, "Dawn", "/storage/emulated/0/Music/dawn.mp3");
        // the watch's connection, as the wearable framework announces it
        new DeviceConnectionStateChangedReceiver().onReceive(app,
                new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED").putExtra("nodeId", "watch-node"));
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class,
                new Intent(app, ManualActivity.class).putExtra("key_add_watch_to_playlist", true)).setup().get();
        new ViewModelProvider(activity).get(SelectAllViewModel.class).update(new long[]{13}, true);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.menu_add_to_watch);
        Intent send = SendActivityTest.manualSend(app);
        // Robolectric records a startService call without running the service, so the service is
        // built with the send intent and onStartCommand is called by hand.
        WearTransferListenerService service = Robolectric.buildService(WearTransferListenerService.class, send).create().get();
        service.onStartCommand(send, 0, 1);

        // the watch answers the request, echoing its cmdId
        String cmdId = requestCmdId();
        // The cmdId is echoed as logged. A logged "null" becomes a Java null, and JSONObject.put
        // with null leaves the cmdId key out of the answer.
        service.onMessageReceived(WatchMessage.of("/w_apps_music_transfer/message", "watch-node", new JSONObject()
                .put("msgId", "manual_transfer").put("msgType", 3).put("result", 0).put("cmdId", "null".equals(cmdId) ? null : cmdId).toString()));
        // Polls up to 200 times at 50 ms each, idling the looper, for state 2, which the go-ahead
        // should reach.
        for (int i = 0; i < 200 && TransferInfo.Companion.get().state().getValue() != 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, (int) TransferInfo.Companion.get().state().getValue());
    }
}
