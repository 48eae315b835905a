package com.samsung.android.companionapps.rejectmsg.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Decline messages as the watch and the settings screen read and change them through the provider. */
@RunWith(AppTestRunner.class)
public class RejectMsgProviderTest {
    private final ContentResolver resolver =
            RuntimeEnvironment.getApplication().getContentResolver();

    private List<String> messages() {
        List<String> out = new ArrayList<>();
        try (Cursor c = resolver.query(RejectMsgContract.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow(RejectMsgContract.Column.COL_MESSAGE)));
            }
        }
        return out;
    }

    private long idOf(String message) {
        try (Cursor c = resolver.query(RejectMsgContract.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                if (message.equals(c.getString(c.getColumnIndexOrThrow("msg")))) {
                    return c.getLong(c.getColumnIndexOrThrow("_id"));
                }
            }
        }
        throw new AssertionError("no " + message);
    }

    @Test
    public void startsWithDefaultsAndPutsANewMessageFirst() {
        assertEquals(List.of("rm_list_item_6", "rm_list_item_7", "rm_list_item_2"), messages());

        ContentValues values = new ContentValues();
        values.put(RejectMsgContract.Column.COL_MESSAGE, "On my way");
        resolver.insert(RejectMsgContract.CONTENT_URI, values);

        assertEquals("On my way", messages().get(0));
        assertEquals(4, messages().size());
    }

    @Test
    public void deleteAndReorderRemovesTheListedIdsAndMovesTheOthers() {
        long first = idOf("rm_list_item_6");
        long last = idOf("rm_list_item_2");
        Bundle order = new Bundle();
        order.putLong(Long.toString(last), 100L);

        resolver.call(RejectMsgContract.CONTENT_URI, RejectMsgContract.METHOD_DELETE_AND_REORDER,
                "('" + first + "')", order);

        assertEquals(List.of("rm_list_item_2", "rm_list_item_7"), messages());
    }

    @Test
    public void aBadIdListDeletesNothing() {
        resolver.call(RejectMsgContract.CONTENT_URI, RejectMsgContract.METHOD_DELETE_AND_REORDER,
                "(1, x)", null);

        assertEquals(3, messages().size());
    }
}
