package com.samsung.android.companionservice.searchable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Search DB: the app's start rebuilds the settings search index from the searchable assets. */
@RunWith(AppTestRunner.class)
public class SearchDBStartTest {

    private static final Uri PREFS_INDEX = Uri.parse("content://com.samsung.android.Heart.searchprovider/prefs_index");

    @Test
    public void theStartIndexesTheMenusOfEachListedAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        // the rebuild runs on the helper's own thread
        for (int i = 0; i < 100 && rows.size() < 4; i++) {
            Thread.sleep(100);
            rows.clear();
            try (Cursor c = app.getContentResolver().query(PREFS_INDEX, null, null, null, "asset, menuid")) {
                while (c != null && c.moveToNext()) {
                    rows.add(c.getString(c.getColumnIndexOrThrow("asset")) + "/"
                            + c.getInt(c.getColumnIndexOrThrow("menuid")) + "/"
                            + c.getString(c.getColumnIndexOrThrow("title")));
                }
            }
        }
        assertEquals(4, rows.size());
        assertTrue(rows.toString(), rows.contains("home/6/Find my watch"));
        assertTrue(rows.toString(), rows.contains("tips_and_user_manual/101/"
                + app.getString(app.getResources().getIdentifier("tips_and_user_manual_watchface_title", "string", app.getPackageName()))));
    }
}
