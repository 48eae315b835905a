/*
 * Drives the auto-sync playlist screen end to end under Robolectric. A content provider registered
 * under the media store authority answers the playlist query with two rows. The test starts the
 * activity and polls until its list shows both rows, then ticks the second row with a click. It
 * sends Done through the fragment's bottom view and waits for the activity to finish, then reads
 * the stored auto-playlist ids back from the preference repository. The helpers list and settle
 * search the window's view tree and pump the main looper with real sleeps, so work finished
 * asynchronously has time to reach the list.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;
import androidx.fragment.app.Fragment;
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository;
import com.samsung.android.companionapps.musictransfer.ui.list.SyncPlaylistFragment;
import com.samsung.android.heartplugin.R;
import host.AppStart;
import host.AppTestRunner;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The auto-sync screen lists the playlists to keep on the watch; Done stores the ones checked. */
@RunWith(AppTestRunner.class)
public class SyncPlaylistActivityTest {

    /** The phone's media store (the platform's provider): two user playlists, no tracks. */
    public static class MediaStorePlaylists extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready, so the framework keeps it registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a cursor with the same two columns; only the playlist path adds
            // rows, so any other media query the screen makes sees an empty result.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name"});
            // The path is matched by suffix, so a playlist URI matches whatever volume segment
            // comes before "audio/playlists".
            if (uri.getPath().endsWith("audio/playlists")) {
                cursor.addRow(new Object[]{21L, "Morning"});
                cursor.addRow(new Object[]{22L, "Running"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type, and the writes below change nothing and report 0 rows: the test
            // supplies only query results.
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

    /**
     * Depth-first search in child order: returns the first RecyclerView met, the view itself if it
     * is one, or null when none is found.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Up to 100 rounds 50 ms apart, about 5 s of wall time, idling the main looper each round so
     * posted work runs. It stops once the list holds at least rows items. On timeout it returns
     * quietly and leaves the next assertion to fail.
     */
    private static void settle(SyncPlaylistActivity activity, int rows) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = list(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                    ) {
                return;
            }
        }
    }

    /**
     * Searches two levels deep: the playlist fragment sits in a child fragment manager of one of
     * the activity's fragments, and fragments added directly to the activity are never matched
     * themselves. Throws instead of returning null so the failure names what is missing.
     */
    private static SyncPlaylistFragment syncFragment(SyncPlaylistActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof SyncPlaylistFragment) {
                    return (SyncPlaylistFragment) child;
                }
            }
        }
        throw new AssertionError("no playlist list is shown");
    }

    @Test
    public void aPlaylistCheckedIsStoredOnDone() throws Exception {
        AppStart.awaitCompanions();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the provider and activity are built, so the permission already holds when
        // the screen starts.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Robolectric.buildContentProvider(MediaStorePlaylists.class).create(MediaStore.AUTHORITY);
        SyncPlaylistActivity activity = Robolectric.buildActivity(SyncPlaylistActivity.class).setup().get();
        settle(activity, 2);
        OneUiRecyclerView list = (OneUiRecyclerView) list(activity.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row's id is read from the adapter instead of assumed, so the expected set
        // below uses whatever id the screen gives that row.
        long running = list.getAdapter().getItemId(1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the rows' layout
        // a tap on the row ticks it
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isItemChecked(1));
        // Done, as its bottom menu would pass it (the screen's layout gets that menu's view in the
        // lead's next resource build)
        SyncPlaylistFragment fragment = syncFragment(activity);
        // A RoboMenuItem carrying menu_done gives the bottom view the same item id a tap on Done
        // would.
        fragment.getBottomView().onItemSelected(new RoboMenuItem(R.id.menu_done));
        // Waits up to about 5 s for the activity to start finishing; the stored ids are read only
        // after that, or after the timeout.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the default list (recently added) was checked before, so both are kept
        assertEquals(Set.of(-14L, running), new HashSet<>(PreferenceRepository.Companion.get(app).getAutoPlaylistIds()));
    }
}
