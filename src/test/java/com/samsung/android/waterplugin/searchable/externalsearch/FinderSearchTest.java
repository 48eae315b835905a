package com.samsung.android.waterplugin.searchable.externalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity;
import host.AppTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings search from the phone's finder: the finder asks the plug-in's search providers, by
 * their authorities, with the typed words; the found menu comes back as a row, and the row's
 * intent opens that menu through the search screen.
 */
@RunWith(AppTestRunner.class)
public class FinderSearchTest {
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The finder's query, from its own thread (the search waits for the main thread's observers,
     * so the main looper runs meanwhile): each row as "title|intent extra data". The search gives
     * those observers a fixed 10 ms, which a busy machine can miss; the finder then asks again.
     */
    private List<String> find(String provider, String words) throws Exception {
        List<String> rows = List.of();
        for (int attempt = 0; attempt < 3 && rows.isEmpty(); attempt++) {
            rows = ask(provider, words);
        }
        return rows;
    }

    private List<String> ask(String provider, String words) throws Exception {
        FutureTask<List<String>> query = new FutureTask<>(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = app.getContentResolver().query(Uri.parse("content://com.samsung.android.heartplugin." + provider
                    + "/search?query=" + Uri.encode(words)), null, null, new String[] {words}, null)) {
                while (c != null && c.moveToNext()) {
                    int extra = c.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA);
                    rows.add(c.getString(c.getColumnIndex(extra >= 0 ? SearchManager.SUGGEST_COLUMN_TEXT_1 : "title"))
                            + "|" + (extra >= 0 ? c.getString(extra) : ""));
                }
            }
            return rows;
        });
        new Thread(query).start();
        while (!query.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return query.get();
    }

    @Test
    public void foundMenuOpensThroughTheSearchScreen() throws Exception {
        List<String> rows = find("SFinderSearchContentProvider", "Find my watch");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Find my watch|"));

        Intent tap = new Intent(app, WMSearchActivity.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(ExternalSearchInterface.S_FINDER_INTENT_DATA))
                .putExtra("intent_extra_data_key", rows.get(0).substring(rows.get(0).indexOf('|') + 1));
        Activity search = Robolectric.buildActivity(WMSearchActivity.class, tap).setup().get();
        assertTrue(search.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // find my watch opens a moment later
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FMWMainFragment.class.getName(), opened.getStringExtra("class"));
    }

    @Test
    public void finderSdkProviderAnswersTheFoundMenu() throws Exception {
        assertEquals(List.of("Find my watch|"), find("SFinderSDKSearchContentProvider", "Find my watch"));
    }
}
