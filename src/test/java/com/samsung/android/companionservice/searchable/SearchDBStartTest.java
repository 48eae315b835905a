package com.samsung.android.companionservice.searchable;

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
        List<String> expected = List.of("home/6/" + string(app, "find_my_watch"), "display/0/" + string(app, "display_menu_title"),
                "display/12/" + string(app, "font_size"), "find_my_watch/3/" + string(app, "fmw_reset_lock"),
                "tips_and_user_manual/101/" + string(app, "whats_new_save_favourite_watch_faces"));
        List<String> rows = new ArrayList<>();
        // the rebuild runs on the helper's own thread
        for (int i = 0; i < 100 && !rows.containsAll(expected); i++) {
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
        assertTrue(rows.toString(), rows.containsAll(expected));
    }

    private static String string(Application app, String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }
}
