/*
 * The tests go through the content resolver to SendTracks' content URI. A bulk insert on the
 * delete-before-insert form of that URI must drop the rows already queued before adding the new
 * ones, and an update on status must move a row from 1 to 2. queued renders the whole queue,
 * ordered by track_order, as "data:status" pairs, so each assertion checks every row at once. A
 * path under the same authority that isn't the queue must fail with IllegalStateException.
 */
package com.samsung.android.companionapps.musictransfer.transfer.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents;
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The send queue of tracks for the watch, kept by the transfer provider under its authority. */
@RunWith(AppTestRunner.class)
public class TransferMusicProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Builds one queue row at status 1, the state the tests start from. track_order follows
     * audioId, so queued lists rows by id.
     */
    private static ContentValues track(long audioId, String data) {
        ContentValues v = new ContentValues();
        v.put("audio_id", audioId);
        v.put("title", "t" + audioId);
        v.put("data", data);
        v.put("size", 1000L);
        v.put("status", 1);
        v.put("track_order", (int) audioId);
        return v;
    }

    private String queued() {
        StringBuilder out = new StringBuilder();
        try (Cursor c = resolver.query(SendTracks.getCONTENT_URI(), new String[] {"data", "status"}, null, null, "track_order")) {
            while (c.moveToNext()) out.append(c.getString(0)).append(':').append(c.getInt(1)).append(' ');
        }
        // Trimming drops the trailing space, so a single row reads "/m/c.mp3:1" and an empty queue
        // reads "".
        return out.toString().trim();
    }

    @Test
    public void aNewSendReplacesTheQueueAndItsRowsStepFromReadyToSending() {
        Uri replace = MediaContents.getDeleteBeforeInsertUri(SendTracks.getCONTENT_URI());
        resolver.bulkInsert(replace, new ContentValues[] {track(1, "/m/a.mp3"), track(2, "/m/b.mp3")});
        // The second replace returns 1, the number of rows inserted. Tracks 1 and 2 from the first
        // call are gone, leaving only track 3.
        assertEquals(1, resolver.bulkInsert(replace, new ContentValues[] {track(3, "/m/c.mp3")}));
        assertEquals("/m/c.mp3:1", queued());

        ContentValues sending = new ContentValues();
        sending.put("status", 2);
        // The status=1 condition makes the step one-way: a row already at 2 wouldn't match, and
        // the update would return 0.
        assertEquals(1, resolver.update(SendTracks.getCONTENT_URI(), sending, "data=? AND status=1", new String[] {"/m/c.mp3"}));
        assertEquals("/m/c.mp3:2", queued());
    }

    @Test(expected = IllegalStateException.class)
    public void aPathOutsideTheQueueIsRefused() {
        resolver.query(Uri.parse("content://" + TransferMusicProvider.Companion.getAUTHORITY() + "/error_log"), null, null, null, null);
    }
}
