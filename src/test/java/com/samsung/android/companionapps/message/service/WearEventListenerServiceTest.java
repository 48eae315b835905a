package com.samsung.android.companionapps.message.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.os.Parcel;
import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.net.Uri;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's requests come as files over the Data Layer's channels: once the watch closes a
 * file-transfer channel, the listener service hands the received file to the request handlers.
 */
@RunWith(AppTestRunner.class)
public class WearEventListenerServiceTest {
    private static final String PATH = "w_apps_message_file_transfer_from_watch/1700000000000";
    private final Application app = RuntimeEnvironment.getApplication();
    private WearEventListenerService service;

    /** A channel the watch opened, as the Data Layer hands it to the listener. */
    private static ChannelClient.Channel channel(String node, String path) {
        return new ChannelClient.Channel() {
            @Override public String getNodeId() { return node; }
            @Override public String getPath() { return path; }
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) { }
        };
    }

    /** The watch's message to a group, which it sends as a file. */
    private static String request(int msgId) {
        return "{\"action\":\"SendMessageReq\",\"type\":\"mms\",\"msgId\":" + msgId + ",\"simId\":0,\"sendId\":" + msgId * 10
                + ",\"body\":\"see you\",\"attachmentList\":{\"fileNum\":0,\"fileList\":[]},"
                + "\"phoneNumber\":[{\"number\":\"+15550100\",\"type\":\"number\"},{\"number\":\"+15550102\",\"type\":\"number\"}]}";
    }

    @Before
    public void setUp() {
        MessageStart.await(app);
        service = Robolectric.buildService(WearEventListenerService.class).create().get();
    }

    /** The queued group message is the test's own: it leaves none for the sender's turn in later tests. */
    @After
    public void tearDown() {
        app.getContentResolver().delete(Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/mms"), "status=6", null);
    }

    private int queuedMms() {
        try (Cursor c = LocalDbMms.queryMms(app, null, "status=6", null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aReceivedRequestFileIsHandledWhenTheWatchClosesItsChannel() throws Exception {
        File received = new File(WearPendingFilesCache.getPath(), "request.json");
        received.getParentFile().mkdirs();
        Files.write(received.toPath(), request(8).getBytes(StandardCharsets.UTF_8));
        WearPendingFilesCache.getInstance().addPending("node-1", PATH, received);

        service.onInputClosed(channel("node-1", PATH), 0, 0);
        await(() -> queuedMms() == 1);

        assertEquals(1, queuedMms());
        assertEquals(false, WearPendingFilesCache.getInstance().isExistChannelPath("node-1", PATH));
    }
}
