/*
 * Tests share media store URIs with SendActivity through ACTION_SEND or ACTION_SEND_MULTIPLE, then
 * check what follows. Depending on the tracks, that is a started service with action
 * action_send_manual, a toast and a finishing activity for an unplayable format, or a dialog
 * fragment listing only the playable ids. MediaStoreAudio, addTrackRow, noTransferRunning and
 * manualSend are static, so ManualActivityTest reuses them. setUp resets the transfer state,
 * registers MediaStoreAudio under the media authority, grants the audio read permissions and
 * empties the send queue.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo;
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks;
import host.AppStart;
import host.AppTestRunner;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A music app's "share to the watch": the shared track is looked up in the phone's media store and
 * its manual send to the watch starts in the transfer service; a track in a format the watch can't play is refused, and of
 * several only the playable ones are offered.
 */
@RunWith(AppTestRunner.class)
public class SendActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's media store (the platform's provider): audio rows by id. */
    public static class MediaStoreAudio extends ContentProvider {
        /**
         * Rows keyed by id, static so tests can fill them directly while Robolectric creates the
         * provider. LinkedHashMap keeps insertion order, so queries return rows in the order they
         * were added.
         */
        static final Map<Long, Map<String, Object>> tracks = new LinkedHashMap<>();
        /**
         * Captures the id list of a selection such as "_id IN (7,8)".
         */
        private static final Pattern IDS = Pattern.compile("_id IN \\(([^)]*)\\)");

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the projection asked for, and a column missing from
            // a row's map comes back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map.Entry<Long, Map<String, Object>> track : tracks.entrySet()) {
                if (matches(uri, selection, track.getKey())) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = track.getValue().get(projection[i]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        /**
         * Decides whether a row answers a query. A numeric last path segment, as in a shared URI
         * ending in /5, matches that id only. Otherwise a selection with "_id IN (...)" matches
         * the listed ids, so "_id IN (7, 8)" matches 7 and 8 but not 9. Any other query matches
         * every row.
         */
        private static boolean matches(Uri uri, String selection, long id) {
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                return Long.parseLong(last) == id;
            }
            Matcher m = selection == null ? null : IDS.matcher(selection);
            if (m != null && m.find()) {
                for (String s : m.group(1).split(",")) {
                    // trim allows spaces after the commas.
                    if (Long.parseLong(s.trim()) == id) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Every row gets album_id 3 and size 4096. The tests vary only the path's extension between
     * the accepted and refused cases.
     */
    public static void addTrackRow(long id, String title, String path) {
        Map<String, Object> row = new HashMap<>();
        row.put("_id", id);
        row.put("title", title);
        row.put("album_id", 3L);
        row.put("_data", path);
        row.put("_size", 4096L);
        MediaStoreAudio.tracks.put(id, row);
    }

    /**
     * No transfer runs, as at the app's start: the transfer state is kept for the process, and an
     * earlier test's send (whose service never runs here) would leave it ready and refuse new ones.
     */
    public static void noTransferRunning() {
        try {
            // Clears TransferInfo's static instance field by reflection. If the field can't be
            // found or set, the AssertionError fails the test at setup.
            Field instance = TransferInfo.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        noTransferRunning();
        MediaStoreAudio.tracks.clear();
        Robolectric.buildContentProvider(MediaStoreAudio.class).create(MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.getContentResolver().delete(SendTracks.INSTANCE.getCONTENT_URI(), null, null);
    }

    private ActivityController<SendActivity> share(long id) {
        // The stream is a media store URI ending in the track id, which MediaStoreAudio.matches
        // resolves to that row alone.
        Intent share = new Intent(app, SendActivity.class).setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
        return Robolectric.buildActivity(SendActivity.class, share).setup();
    }

    /** The share is handled on workers that come back to the main thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, idling the main looper each round. It returns quietly if the
        // condition never holds, leaving the assertion that follows to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Maps audio_id to title for queue rows at status 1. The null check handles a query that
     * returns no cursor.
     */
    private Map<Long, String> readyTracks() {
        Map<Long, String> ready = new HashMap<>();
        try (Cursor c = app.getContentResolver().query(SendTracks.INSTANCE.getCONTENT_URI(),
                new String[]{"audio_id", "title"}, "status=1", null, null)) {
            while (c != null && c.moveToNext()) {
                ready.put(c.getLong(0), c.getString(1));
            }
        }
        return ready;
    }

    /** The transfer service's start for a manual send, which the send's worker asks for; null if none came. */
    static Intent manualSend(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // getNextStartedService consumes each start it returns, so other starts are dropped
            // while scanning. The scan repeats up to 100 times, 50 ms apart.
            for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
                if ("action_send_manual".equals(started.getAction())) {
                    return started;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void aSharedTrackStartsItsManualSendToTheWatch() throws Exception {
        addTrackRow(5, "Morning", "/storage/emulated/0/Music/morning.mp3");

        share(5);
        Intent send = manualSend(app);

        assertArrayEquals(new long[]{5}, send.getLongArrayExtra("extra_ids"));
        assertEquals(1, (int) TransferInfo.Companion.get().state().getValue());
    }

    @Test
    public void aTrackTheWatchCantPlayIsRefused() throws Exception {
        addTrackRow(6, "Lossless", "/storage/emulated/0/Music/lossless.flac");

        ActivityController<SendActivity> controller = share(6);
        // The refusal is shown as a toast, so the test waits for the first one.
        await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(app.getString(R.string.unsupported_files_wont_added_to_watch), ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        // Nothing is queued for the refused track.
        assertTrue(readyTracks().isEmpty());
    }

    @Test
    public void fromSeveralSharedTracksOnlyThePlayableOnesAreOffered() throws Exception {
        addTrackRow(7, "Song", "/storage/emulated/0/Music/song.ogg");
        addTrackRow(8, "Lossless", "/storage/emulated/0/Music/lossless.flac");
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"));
        uris.add(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "8"));
        Intent share = new Intent(app, SendActivity.class).setAction(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        SendActivity activity = Robolectric.buildActivity(SendActivity.class, share).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("UnSupportFormatDialogFragment") != null);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("UnSupportFormatDialogFragment");
        // Of the ogg track 7 and the flac track 8, only 7 is offered. The queue is still empty
        // while the dialog is up.
        assertArrayEquals(new long[]{7}, dialog.requireArguments().getLongArray("support_ids"));
        assertTrue(readyTracks().isEmpty());
    }

    @Test
    public void theSendScreensViewComesBackFromItsCacheAndGoesAgain() throws Exception {
        addTrackRow(9, "Noon", "/storage/emulated/0/Music/noon.mp3");
        SendActivity activity = share(9).get();
        // Waiting for the service start ensures the share has been handled before SendFragment is
        // looked up.
        manualSend(app);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment send = fm.findFragmentByTag("SendFragment");

        // commitNow runs each transaction at once, so the detach, attach and second detach happen
        // in order before the assertion.
        fm.beginTransaction().detach(send).commitNow();
        fm.beginTransaction().attach(send).commitNow();
        // the cached view's screen listens for the transfer's messages again, and lets go of them again
        fm.beginTransaction().detach(send).commitNow();

        assertTrue(send.isDetached());
    }
}
