/*
 * A syncData message of msgType 3 carries its payload under cmdId as a JSON string, whose data
 * object holds the watch's tracks and a version. Handing that message to the service's
 * onMessageReceived must fill the track table of the watch database. The table is written off the
 * test thread, so titlesOnWatch polls it before the titles are compared.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import static org.junit.Assert.assertEquals;

import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager;
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.List;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch's answer to the tracks-on-watch sync fills the phone's copy of the watch's music library. */
@RunWith(AppTestRunner.class)
public class WearTransferListenerServiceTest {
    private WearTransferListenerService service;
    private WatchDataManager watchData;

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // Building the service through Robolectric runs onCreate before any message reaches it.
        service = Robolectric.buildService(WearTransferListenerService.class).create().get();
        watchData = WatchDataManager.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the track table up to 100 times at 50 ms each, stopping at the first non-empty read.
     * If nothing arrives in about five seconds it returns an empty list, and the assertion then
     * fails showing that list.
     */
    private List<String> titlesOnWatch() throws InterruptedException {
        List<String> titles = List.of();
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(50);
            titles = watchData.getWatchDatabase().trackDao().getTracks().stream()
                    .map(WatchTrackDetail::getTitle).collect(Collectors.toList());
        }
        return titles;
    }

    @Test
    public void theWatchsTracksAreKeptOnThePhone() throws Exception {
        String data = "{\"data\":{\"tracks\":["
                + "{\"_id\":1,\"title\":\"Morning\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":10,\"date_added\":1},"
                + "{\"_id\":2,\"title\":\"Evening\",\"artist_id\":4,\"artist\":\"A\",\"album_id\":9,\"album\":\"X\",\"_size\":20,\"date_added\":2}],"
                + "\"version\":3}}";
        // cmdId holds the payload as a string of JSON, not as a nested object.
        String message = new JSONObject().put("msgId", "syncData").put("msgType", 3).put("cmdId", data).toString();

        service.onMessageReceived(WatchMessage.of("/w_apps_music_transfer/message", "watch-node", message));

        // The expected order, Evening before Morning, is the reverse of the message's order. The
        // assertion pins the order getTracks returns.
        assertEquals(List.of("Evening", "Morning"), titlesOnWatch());
    }
}
