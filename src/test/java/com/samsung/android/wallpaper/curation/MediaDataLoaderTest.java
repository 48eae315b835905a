/*
 * Drives the portrait auto-curation path end to end against a fake gallery provider. setUp
 * registers Gallery under the secmedia authority. getFaceListFromCurationLibrary then gets a JSON
 * rule set as a stream and is expected to query the provider's media and scene paths, match scene
 * tags against the category's rule tags and return ImageInfoData for the matches. The test checks
 * which ids come back and that each carries the category's name.
 */
package com.samsung.android.wallpaper.curation;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.waterplugin.watchface.portraitWatchface.util.FaceImageUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** Portrait auto-curation: the phone gallery's pictures are sorted into the categories of the rules. */
@RunWith(AppTestRunner.class)
public class MediaDataLoaderTest {

    /** The phone gallery's provider as the test fills it: three pictures, two of them of the sky. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes its columns from the caller's projection, so each row's values fill
            // the columns the loader asks for, in order; MatrixCursor.addRow throws if a row's
            // length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().equals("/media")) {
                // Three media rows with ids 1 to 3. For id 2 the values are 2, 2, 1000, 800, 2000,
                // 2000, null and a path ending in 2.jpg.
                for (long id = 1; id <= 3; id++) {
                    cursor.addRow(new Object[] {id, id, 1000, 800, id * 1000L, id * 1000L, null, "/sdcard/DCIM/" + id + ".jpg"});
                }
            } else if (uri.getPath().equals("/cmh/scene")) {
                cursor.addRow(new Object[] {1L, "sky", null});
                cursor.addRow(new Object[] {3L, "sky", null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Gallery.class, "secmedia");
    }

    @Test
    public void picturesOfARulesSceneAreCurated() {
        // One category, Sky, whose single rule scores the base tag sky with score 1; the base
        // section sets the minimum width and height to 100.
        String rules = "{\"base\": {\"minImageWidth\": 100, \"minImageHeight\": 100, \"baseFirstImageCnt\": 5,"
                + " \"maxPersonImageCntAtFirst\": 1},"
                + " \"categories\": [{\"name\": \"Sky\", \"priority\": 1,"
                + " \"rules\": [{\"tags\": [{\"type\": \"base\", \"score\": 1, \"tags\": [\"sky\"]}]}]}]}";

        List<ImageInfoData> curated = FaceImageUtil.INSTANCE.getFaceListFromCurationLibrary(app, false,
                new ByteArrayInputStream(rules.getBytes(StandardCharsets.UTF_8)));

        // A set makes the check ignore the order the loader returns, and the size check after it
        // catches duplicates the set would hide.
        Set<Long> ids = new HashSet<>();
        for (ImageInfoData image : curated) {
            ids.add(image.getSecMediaId());
            assertEquals("Sky", image.getCategoryName());
        }
        assertEquals(new HashSet<>(Arrays.asList(1L, 3L)), ids);
        assertEquals(2, curated.size());
    }
}
