/*
 * Drives the RCS send-response path. setUp registers MessageStore under the mms-sms authority and
 * inserts one rcs row: send id 77, status 5, session chat-1, device node-3. The test broadcasts a
 * successful response for request 77 and checks that a job with the service's id and class is
 * pending. It then hands the same intent to the service and waits for a SendMessageRsp entry in
 * node-3's pending queue. tearDown removes that row and node-3's queue entries, so later tests
 * start with neither. status and pendingFor are the probes the assertions read.
 */
package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.message.MessageStart;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;
import com.samsung.android.companionapps.message.service.RcsEventReceiverService;
import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The RCS framework's answer to a group-chat reply that the watch sent: the receiver in the
 * manifest queues it for the RCS event service, which marks the companion's copy sent and tells
 * the watch that asked. The job scheduler's part (running the queued work) is played by the test.
 */
@RunWith(AppTestRunner.class)
public class RcsEventReceiverTest {
    private static final Uri RCS = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/rcs");
    private static final Uri PENDING = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/pending_queue");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's message store (mms-sms): the chat "chat-1" is an open group chat (im_type 3). */
    public static class MessageStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only a path starting with im-info-by-sessionid and carrying session_id chat-1 gets a
         * row. Any other query gets an empty cursor that still has the im_type column, so
         * moveToFirst returns false.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"im_type"});
            if (uri.getPath().startsWith("/im-info-by-sessionid") && "chat-1".equals(uri.getQueryParameter("session_id"))) {
                c.addRow(new Object[]{3});
            }
            return c;
        }
        /**
         * The remaining operations do nothing and report nothing changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        MessageStart.await(app);
        // Registered before the row is inserted, so the provider is in place before the response
        // broadcast is sent.
        Robolectric.buildContentProvider(MessageStore.class).create("mms-sms");
        ContentValues row = new ContentValues();
        row.put("number", "+15550100");
        row.put("msgbody", "see you");
        row.put("json_name", "");
        row.put("media_uri", "");
        // The starting status; the test expects 3 once the response is handled, so 5 must differ
        // from it.
        row.put("status", 5);
        // Matches request_message_id 77 in the broadcast, and is the key that status and tearDown
        // select on.
        row.put("send_id", 77);
        row.put("accMsgId", 5);
        row.put("itemId", 12);
        row.put("session_id", "chat-1");
        row.put("simId", 0);
        // The watch that receives the reply's outcome, and the node whose pending queue the test
        // reads.
        row.put("device_id", "node-3");
        app.getContentResolver().insert(RCS, row);
    }

    @After
    public void tearDown() {
        // Deletes by send id so the row does not remain for later tests that use the same table.
        app.getContentResolver().delete(RCS, "send_id=77", null);
        app.getContentResolver().delete(PENDING, "device_id=?", new String[]{"node-3"});
    }

    private int status() {
        try (Cursor c = app.getContentResolver().query(RCS, new String[]{"status"}, "send_id=77", null, null)) {
            // Returns -1 when no row exists, which the final check tells apart from both 5 and 3.
            return c != null && c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private String pendingFor(String node) {
        StringBuilder all = new StringBuilder();
        // Appends the JSON of every queued entry for the node, so contains works whatever the
        // order or number of entries.
        try (Cursor c = app.getContentResolver().query(PENDING, new String[]{"send_id"}, "device_id=?", new String[]{node}, null)) {
            while (c != null && c.moveToNext()) {
                all.append(LocalDbPendingQueue.getPendingJsonString(app, c.getLong(0)));
            }
        }
        return all.toString();
    }

    @Test
    public void aSentGroupChatReplyIsMarkedSentAndTheWatchIsTold() throws InterruptedException {
        // A successful response whose request id equals the seeded send id, 77.
        Intent response = new Intent("com.samsung.rcs.framework.instantmessaging.action.RECEIVE_SEND_MESSAGE_RESPONSE")
                .putExtra("response_status", true)
                .putExtra("request_message_id", 77L)
                .putExtra("message_imdn_id", "imdn-1");
        app.sendBroadcast(response);
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Proves the receiver enqueued work: some pending job has the service's JOB_ID and names
        // RcsEventReceiverService as its service class.
        assertTrue(jobs.getAllPendingJobs().stream().anyMatch(j -> j.getId() == RcsEventReceiverService.JOB_ID
                && j.getService().getClassName().equals(RcsEventReceiverService.class.getName())));

        // The very intent that was broadcast is passed on, so the service sees the same extras the
        // receiver got.
        Robolectric.buildService(RcsEventReceiverService.class).create().get().onHandleWork(response);
        // Up to 40 tries 50 ms apart, about 2 seconds, leaving early once the response appears in
        // the queue.
        for (int i = 0; i < 40 && !pendingFor("node-3").contains("SendMessageRsp"); i++) {
            Thread.sleep(50);
        }

        // The seeded status 5 has become 3.
        assertEquals(3, status());
        // The queue text is the failure message, so a failed run shows what was actually queued.
        assertTrue(pendingFor("node-3"), pendingFor("node-3").contains("SendMessageRsp"));
    }
}
