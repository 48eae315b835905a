/*
 * Feeds watch messages on the now bar settings path to a created NowbarMessageReceiver service and
 * reads back what the content provider keeps for the sending node. A package-list update is stored
 * under the sender's node id, with one column per list; a message with another id, or data that is
 * not JSON, leaves no row. Because the provider writes in the background, stored() polls the
 * provider before giving up.
 */
package com.samsung.android.companionservice.nowbar;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.companionservice.nowbar.message.NowbarMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Now bar: the watch's app lists arrive as a message and are kept in NowbarProvider per watch. */
@RunWith(AppTestRunner.class)
public class NowbarMessageReceiverTest {

    /**
     * Queried with a "nodeid = ?" selection, so each test sees only rows of its own node.
     */
    private static final Uri URI = Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider");
    private NowbarMessageReceiver receiver;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        receiver = Robolectric.buildService(NowbarMessageReceiver.class).create().get();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static MessageEvent message(String node, String data) {
        // Both tests use this path; the node argument becomes the key the stored rows are looked
        // up by.
        return WatchMessage.of("/wcs_extension/sysui/nowbar/settings", node, data);
    }

    /** The stored lists of a watch, once the provider's background write has landed. */
    private String[] stored(String node) throws InterruptedException {
        // At most 50 queries 100 ms apart, about 5 s; null is returned if no row appears, and the
        // caller then fails on indexing the result.
        for (int i = 0; i < 50; i++) {
            try (Cursor c = resolver.query(URI, null, "nodeid = ?", new String[] {node}, null)) {
                // A null cursor or an empty result both count as not yet written, so the loop
                // tries again.
                if (c != null && c.moveToFirst()) {
                    return new String[] {c.getString(c.getColumnIndexOrThrow("samsungapplist")),
                            c.getString(c.getColumnIndexOrThrow("nonsamsungapplist"))};
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void theWatchsPackageListIsStoredForIt() throws Exception {
        receiver.onMessageReceived(message("node-1", "{\"msgId\":\"update_package_list_to_phone\",\"msgType\":1,"
                + "\"sender\":\"watch\",\"data\":{\"SamsungAppList\":[\"com.samsung.android.incallui\"],"
                + "\"NonSamsungAppList\":[\"com.example.music\"]}}"));

        String[] lists = stored("node-1");
        // The expected Samsung list is not the one sent: the message named the in-call UI package
        // and the stored list holds the dialer package, so the receiver does not store the
        // message's list text as it came.
        assertEquals("[\"com.samsung.android.dialer\"]", lists[0]);
        assertEquals("[\"com.example.music\"]", lists[1]);
    }

    @Test
    public void otherMessagesStoreNothing() throws Exception {
        receiver.onMessageReceived(message("node-2", "{\"msgId\":\"something_else\",\"msgType\":1,"
                + "\"sender\":\"watch\",\"data\":{\"SamsungAppList\":[],\"NonSamsungAppList\":[]}}"));
        // This call has to return without throwing, since the test goes on to the check below.
        receiver.onMessageReceived(message("node-2", "not json"));

        // A fixed wait rather than polling, because there is no row to wait for: the check is that
        // none has appeared after 300 ms.
        Thread.sleep(300);
        try (Cursor c = resolver.query(URI, null, "nodeid = ?", new String[] {"node-2"}, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
