/*
 * Checks that MessageBnRDbUtil keeps watch messages in the backup provider's tables, keyed by
 * device id and message id. Messages are written with insertOrUpdate, removed with delete or
 * deleteAllMessageByDeviceId, and read back through the content resolver, per table or through the
 * combined messages path. The _id in each JSON payload becomes msg_id, so a second write with the
 * same id and device replaces the first, while rows of other devices or types stay as they were.
 */
package com.samsung.android.companionapps.messagebnr.dbutil;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageDeleteDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageJsonDataModel;
import com.samsung.android.companionapps.messagebnr.provider.MessageBnRDbConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The watch's messages, as its sync sends them, are kept per watch in the backup provider. */
@RunWith(AppTestRunner.class)
public class MessageBnRDbUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> rows(Uri uri, String deviceId) {
        List<String> out = new ArrayList<>();
        // Sorting by msg_id gives a stable order, so whole lists can be compared with equals.
        try (Cursor c = context.getContentResolver().query(uri, null, "device_id=?", new String[]{deviceId}, "msg_id")) {
            while (c.moveToNext()) {
                // Each row becomes "msg_id:data", e.g. 1:{"_id":1,"body":"edited"}.
                out.add(c.getLong(c.getColumnIndexOrThrow("msg_id")) + ":" + c.getString(c.getColumnIndexOrThrow("data")));
            }
        }
        return out;
    }

    private static MessageDeleteDataModel deletion(String type, Long... ids) {
        // The type string tells which kind of message the ids refer to.
        MessageDeleteDataModel model = new MessageDeleteDataModel(type);
        model.addMessageIds(Arrays.asList(ids));
        return model;
    }

    @Test
    public void syncedMessagesAreStoredUpdatedAndDeletedPerWatch() {
        // sms 1 and mms 1 share an id but sit in separate tables, so both are kept.
        MessageBnRDbUtil.insertOrUpdate(context, Arrays.asList(
                new MessageJsonDataModel("sms", "{\"_id\":1,\"body\":\"hi\"}"),
                new MessageJsonDataModel("sms", "{\"_id\":2,\"body\":\"yo\"}"),
                new MessageJsonDataModel("mms", "{\"_id\":1,\"sub\":\"pic\"}")), "watchA");
        // Same id and device, so the row is replaced: watchA still has two sms rows, and id 1
        // reads "edited".
        MessageBnRDbUtil.insertOrUpdate(context, Collections.singletonList(
                new MessageJsonDataModel("sms", "{\"_id\":1,\"body\":\"edited\"}")), "watchA");
        // The same id on watchB adds its own row, because the device id is part of the key.
        MessageBnRDbUtil.insertOrUpdate(context, Collections.singletonList(
                new MessageJsonDataModel("sms", "{\"_id\":1,\"body\":\"other\"}")), "watchB");

        assertEquals(Arrays.asList("1:{\"_id\":1,\"body\":\"edited\"}", "2:{\"_id\":2,\"body\":\"yo\"}"),
                rows(MessageBnRDbConstants.SmsTable.CONTENT_URI, "watchA"));

        // Removes only sms 1 of watchA; watchB's sms 1 and watchA's mms 1 stay, as the asserts
        // check.
        MessageBnRDbUtil.delete(context, Collections.singletonList(deletion("sms", 1L)), "watchA");

        assertEquals(Collections.singletonList("2:{\"_id\":2,\"body\":\"yo\"}"),
                rows(MessageBnRDbConstants.SmsTable.CONTENT_URI, "watchA"));
        assertEquals(1, rows(MessageBnRDbConstants.SmsTable.CONTENT_URI, "watchB").size());
        assertEquals(1, rows(MessageBnRDbConstants.MmsTable.CONTENT_URI, "watchA").size());
    }

    @Test
    public void unknownTypesAndMessagesWithoutIdAreSkipped() {
        // An unrecognised type and an sms whose JSON lacks _id are both dropped without an error.
        MessageBnRDbUtil.insertOrUpdate(context, Arrays.asList(
                new MessageJsonDataModel("fax", "{\"_id\":3}"),
                new MessageJsonDataModel("sms", "{\"body\":\"no id\"}")), "watchC");

        // Zero rows for watchC: neither message was stored in the sms table.
        assertEquals(0, rows(MessageBnRDbConstants.SmsTable.CONTENT_URI, "watchC").size());
    }

    @Test
    public void allMessagesOfAWatchAreListedWithTheirType() {
        MessageBnRDbUtil.insertOrUpdate(context, Arrays.asList(
                new MessageJsonDataModel("sms", "{\"_id\":7}"),
                new MessageJsonDataModel("spam_sms", "{\"_id\":8}")), "watchD");

        List<String> out = new ArrayList<>();
        // The messages path combines the per-type tables and adds message_type, so sms and
        // spam_sms rows come back in one cursor.
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://" + MessageBnRDbConstants.AUTHORITY + "/messages"),
                null, "device_id=?", new String[]{"watchD"}, "msg_id")) {
            while (c.moveToNext()) {
                out.add(c.getLong(c.getColumnIndexOrThrow("msg_id")) + ":" + c.getString(c.getColumnIndexOrThrow("message_type")));
            }
        }
        // 7 comes from sms and 8 from spam_sms, ordered by msg_id.
        assertEquals(Arrays.asList("7:sms", "8:spam_sms"), out);
    }

    @Test
    public void forgettingAWatchRemovesItsMessagesAndAttachmentsOnly() throws Exception {
        // A real temporary file is used as the attachment path so its removal from disk can be
        // checked.
        java.io.File file = java.io.File.createTempFile("part", ".jpg");
        MessageBnRDbUtil.insertOrUpdate(context, Collections.singletonList(
                new MessageJsonDataModel("spam_sms", "{\"_id\":5}")), "watchA");
        MessageBnRDbUtil.insertOrUpdate(context, Collections.singletonList(
                new MessageJsonDataModel("spam_sms", "{\"_id\":5}")), "watchB");
        // The attachment is linked to message 5 of watchA only.
        MessageBnRDbUtil.insertAttachment(context, 5L, file.getPath(), "watchA");

        // Clears watchA's rows in the message tables and its attachments, including the file on
        // disk.
        MessageBnRDbUtil.deleteAllMessageByDeviceId(context, "watchA");

        assertEquals(0, rows(MessageBnRDbConstants.SpamSmsTable.CONTENT_URI, "watchA").size());
        assertEquals(1, rows(MessageBnRDbConstants.SpamSmsTable.CONTENT_URI, "watchB").size());
        try (Cursor c = context.getContentResolver().query(MessageBnRDbConstants.AttachmentTable.CONTENT_URI,
                null, null, null, null)) {
            // The attachment table is read with no filter and must be empty; watchB had no
            // attachments.
            assertEquals(0, c.getCount());
        }
        assertEquals(false, file.exists());
    }
}
