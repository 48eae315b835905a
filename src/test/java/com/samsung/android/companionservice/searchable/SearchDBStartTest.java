/*
 * Two tests on the settings search index. The first polls the prefs_index content provider, which
 * the app start fills on a helper thread, until rows for a set of asset/menuid/title triples
 * appear. The second installs MeaningProvider under two authorities, binds the companion service
 * and broadcasts a locale change. It then waits for rows to be inserted into that provider and
 * reads them back through SearchDataReader. Finally it runs WatchSettingsResultEngine and checks
 * that the display title appears exactly once. MeaningProvider's lists are static, so the provider
 * instances and the test share them.
 */
package com.samsung.android.companionservice.searchable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.searchable.db.SearchProviderOperationHelper;
import com.samsung.android.companionservice.searchable.db.SemanticSearchHelper;
import com.samsung.android.companionservice.searchable.entity.ISearchViewData;
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems;
import com.samsung.android.waterplugin.searchable.datasource.db.SearchDataReader;
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchSCSDataSources;
import com.samsung.android.waterplugin.searchable.engine.resultengine.WatchSettingsResultEngine;
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery;
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Search DB: the app's start rebuilds the settings search index from the searchable assets; where the phone searches by
 * meaning, a language change indexes the settings in its provider too, each with its description's meaning, where the
 * plug-in's reader finds them, and a setting found both ways is shown once.
 */
@RunWith(AppTestRunner.class)
public class SearchDBStartTest {

    /**
     * Each poll queries the index at this URI, sorted by asset and then menuid.
     */
    private static final Uri PREFS_INDEX = Uri.parse("content://com.samsung.android.Heart.searchprovider/prefs_index");

    @Test
    public void theStartIndexesTheMenusOfEachListedAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each expected entry is asset/menuid/title, with the title read from the app's string
        // resource. For example, the display asset's menu 12 must carry the font_size string.
        List<String> expected = List.of("home/6/" + string(app, "find_my_watch"), "display/0/" + string(app, "display_menu_title"),
                "display/12/" + string(app, "font_size"), "find_my_watch/3/" + string(app, "fmw_reset_lock"),
                "tips_and_user_manual/101/" + string(app, "whats_new_save_favourite_watch_faces"));
        List<String> rows = new ArrayList<>();
        // the rebuild runs on the helper's own thread
        for (int i = 0; i < 100 && !rows.containsAll(expected); i++) {
            // The test tries up to 100 times, 100 ms apart, and clears rows each round so that an
            // earlier partial read does not count.
            Thread.sleep(100);
            rows.clear();
            // The cursor may be null, which the loop allows for; try-with-resources closes the
            // cursor each round.
            try (Cursor c = app.getContentResolver().query(PREFS_INDEX, null, null, null, "asset, menuid")) {
                while (c != null && c.moveToNext()) {
                    rows.add(c.getString(c.getColumnIndexOrThrow("asset")) + "/"
                            + c.getInt(c.getColumnIndexOrThrow("menuid")) + "/"
                            + c.getString(c.getColumnIndexOrThrow("title")));
                }
            }
        }
        // The rows read are used as the failure message, which shows what was indexed.
        assertTrue(rows.toString(), rows.containsAll(expected));
    }

    /**
     * Looks up a string resource by its name; getIdentifier returns 0 for an unknown name, and
     * getString then throws.
     */
    private static String string(Application app, String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /**
     * The phone's search-by-meaning provider and its model, as the host gives them: it supports the feature, keeps what
     * is registered and inserted and the texts it is asked the meaning of, and answers the registered "search" query
     * with the rows whose title holds the query (a meaning is not computed here).
     */
    public static class MeaningProvider extends ContentProvider {
        /**
         * Holds the method names of calls that carried schema or query content, in call order. The
         * query answers only once register_query_template is among them.
         */
        static final List<String> registered = new ArrayList<>();
        /**
         * Holds every bulk-inserted row, from any URI, for query to search through.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        /**
         * Holds the texts that were asked for embeddings. It is copy-on-write because these calls
         * can arrive off the test thread while the test reads the list.
         */
        static final List<String> described = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            if ("GET_EMBEDDINGS".equals(method)) {
                described.add(extras.getString("text"));
                // Every text gets the same one-byte array, whatever the text is.
                answer.putByteArray("embeddings", new byte[]{1});
            } else if ("FEATURE_SUPPORT_REQUEST".equals(method)) {
                // Support is reported only when the feature asked about is
                // FEATURE_SEMANTIC_SEARCH.
                answer.putBoolean("is_feature_supported", "FEATURE_SEMANTIC_SEARCH".equals(arg));
            } else if (extras != null && (extras.getByteArray("schema-content") != null || extras.getByteArray("query-content") != null)) {
                registered.add(method);
            }
            return answer;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            rows.addAll(List.of(values));
            return values.length;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancellationSignal) {
            // Returns null until the query template is registered, and for any template other than
            // search.
            if (!registered.contains("register_query_template") || !"search".equals(args.getString("query-template-name"))) {
                return null;
            }
            // Only the first JSON argument is used, lower-cased with the root locale. For example,
            // the query "Display" matches a title "Display settings".
            String query = args.getStringArray("query-json-args")[0].toLowerCase(Locale.ROOT);
            // The columns follow the caller's projection. Each column is filled from the row's
            // value of the same name, and is null when the row has no such value.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (row.getAsString("title").toLowerCase(Locale.ROOT).contains(query)) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /**
         * All other provider operations return null or 0.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void whereThePhoneSearchesByMeaningALanguageChangeIndexesTheSettingsThereForThePluginsReaderAndEachShowsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        // The lists are static and outlive a single test, so they are emptied before the providers
        // start.
        MeaningProvider.registered.clear();
        MeaningProvider.rows.clear();
        MeaningProvider.described.clear();
        // Two instances are created, one under the authority SemanticSearchHelper reports and one
        // under the models authority. Both use the same static lists, so it does not matter which
        // one receives a call.
        Robolectric.buildContentProvider(MeaningProvider.class).create(SemanticSearchHelper.INSTANCE.getContentAuthorityUri().getAuthority());
        Robolectric.buildContentProvider(MeaningProvider.class).create("com.samsung.android.ssco.models");
        // the companion service runs, and the user changes the phone's language
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override public void onServiceConnected(ComponentName name, IBinder binder) { }
                    @Override public void onServiceDisconnected(ComponentName name) { }
                }, Context.BIND_AUTO_CREATE);
        // Idling lets the bind finish before the locale broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // the rebuild runs on the helper's own thread
        for (int i = 0; i < 100 && MeaningProvider.rows.isEmpty(); i++) {
            // The test waits up to about ten seconds for the first bulk insert, and stops as soon
            // as any row exists rather than when the rebuild ends.
            Thread.sleep(100);
        }

        String display = string(app, "display_menu_title");
        List<String> found = new ArrayList<>();
        for (SearchSettingsAndTipsItems item : new SearchDataReader(app, app.getContentResolver())
                .fetchSCSWMSearchItems(display, SearchSourceData.WATCH_SETTINGS, null)) {
            found.add(item.getTitle());
        }
        // The titles found are used as the failure message.
        assertTrue(found.toString(), found.contains(display));
        // The display title must be among the texts that were asked for embeddings.
        assertTrue(MeaningProvider.described.toString(), MeaningProvider.described.contains(display));

        // a setting in the plug-in's index that is also found by meaning shows once, once the rebuilds are done
        SearchDataReader reader = new SearchDataReader(app, app.getContentResolver());
        // The test waits while the helper reports that it is updating, or while the plug-in's
        // exact lookup finds nothing. Because of the == Boolean.TRUE comparison, a null value
        // counts as not updating.
        for (int i = 0; i < 100 && (SearchProviderOperationHelper.Companion.getInstance(app).isUpdatingDB().getValue() == Boolean.TRUE
                || reader.getNonFuzzyResultsForSettingsAndTipsItems(display, SearchSourceData.WATCH_SETTINGS).isEmpty()); i++) {
            Thread.sleep(100);
        }
        // The meaning source's search operation is cancelled before the engine is asked for
        // results.
        SearchSCSDataSources.SCS_WM_SETTINGS.getSource().cancelSearchOperation();
        // runBlocking drives the suspend function getSearchResult from Java, and the lambda passes
        // on the continuation it receives as its second argument.
        List<? extends ISearchViewData> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                WatchSettingsResultEngine.INSTANCE.getSearchResult(new SearchCandidateQuery(display, false, false, display), done));
        // Counts the results whose title equals the display title; a setting found both ways must
        // still count once. Every result is cast to SearchSettingsAndTipsItems.
        assertEquals(result.toString(), 1, result.stream()
                .filter(item -> display.equals(((SearchSettingsAndTipsItems) item).getTitle())).count());
    }
}
