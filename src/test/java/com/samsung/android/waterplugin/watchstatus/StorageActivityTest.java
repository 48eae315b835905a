/*
 * Drives the storage screen through its own action with a storage type extra. The test pairs a
 * fresh watch, marks it connected over Bluetooth and feeds the watch's file list answer straight
 * into the storage usage listener as a data change. The pictures tests share one helper that
 * returns the screen after that answer has been handled. The list is then measured and laid out by
 * hand so its rows exist to read and click. The preview test also plants a thumbnail file in the
 * cache directory under the watch's address, which is read on a worker thread.
 */
package com.samsung.android.waterplugin.watchstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.wearable.DataMap;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.watchstatus.storage.StorageUtils;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchstatus.activity.StorageActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;
import host.AppTestRunner;
import host.WatchDataItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The watch's storage: music transfer's "delete tracks" asks, by the screen's action in this
 * package, for the watch's audio files, which the storage screen lists; the pictures' list shows
 * the files the watch sends in answer, a tap selects one for deleting, and a thumbnail opens the
 * picture's preview, whose up and delete buttons work.
 */
@RunWith(AppTestRunner.class)
public class StorageActivityTest {
    /** A watch of its own for each test: the connection layer tells a state once per address in a run. */
    private static int watches;
    /**
     * Each test instance reads the shared count for its node, and the address initializer then
     * uses and increments it. The first test gets node-storage-0 with address ending :10, and the
     * next gets node-storage-1 with :11.
     */
    private final String node = "node-storage-" + watches;
    private final String address = "5A:0A:00:00:02:" + (10 + watches++);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteTracksOpensTheWatchsAudioList() {
        // The action string is the activity's class name, and setPackage keeps resolution inside
        // this app.
        Intent deleteTracks = new Intent("com.samsung.android.waterplugin.watchstatus.activity.StorageActivity")
                .setPackage(app.getPackageName()).putExtra("storage_type", 2);
        // Resolving first checks that the manifest declares the action, separately from building
        // the activity directly below.
        ResolveInfo target = app.getPackageManager().resolveActivity(deleteTracks, 0);
        assertNotNull(target);
        assertEquals(StorageActivity.class.getName(), target.activityInfo.name);

        FragmentActivity screen = Robolectric.buildActivity(StorageActivity.class, deleteTracks).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StorageListFragment.class,
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        // Storage type 2 is the type expected to title the screen with the audio storage string.
        assertEquals(app.getString(R.string.info_audio_storage), screen.getTitle().toString());
    }

    @Test
    public void picturesListShowsTheWatchsFilesAndATapSelectsOne() throws Exception {
        FragmentActivity screen = picturesListWithTheWatchsAnswer();
        RecyclerView list = screen.findViewById(R.id.storage_list_recycler_view);
        layOut(list);
        // Rows come out dog then beach, the reverse of the order in the answer.
        assertEquals(2, list.getChildCount());
        assertEquals("dog.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("beach.jpg", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        View delete = screen.findViewById(R.id.storage_list_delete_button);
        // No row is selected yet, so delete starts disabled.
        assertFalse(delete.isEnabled());

        // Clicking the second row, beach, must check its box and enable delete once the looper
        // runs.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(delete.isEnabled());
    }

    @Test
    public void aPicturesThumbnailOpensItsPreviewWhoseUpClosesItAndWhoseDeleteRemovesIt() throws Exception {
        // the picture's thumbnail, as the storage module saved it from the watch's thumbnail list
        WatchFaceSharedUtil.setDeviceID(app, address);
        // The thumbnail sits under the cache directory at watch_storage/address/1. The device id
        // set above ties this path to the same address the watch is paired with.
        File thumbnails = new File(app.getCacheDir(), "watch_storage/" + address + "/1");
        thumbnails.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(thumbnails, "beach.jpg"))) {
            // An 8 x 8 bitmap is written as PNG under a .jpg name. Bitmap decoding reads the data,
            // not the extension.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity screen = picturesListWithTheWatchsAnswer();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The first preview is closed with up, and a second is opened afterwards, so the delete
        // path starts from a fresh preview.
        DialogFragment preview = openPreview(screen, page);
        preview.getView().findViewById(R.id.navigate_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must remove the preview fragment from the page's child manager, which is checked
        // by its tag.
        assertNull(page.getChildFragmentManager().findFragmentByTag("PreviewImageFragment"));

        preview = openPreview(screen, page);
        preview.getView().findViewById(R.id.delete_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the delete. Idling then lets the preview close and the list
        // restart its load.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(page.getChildFragmentManager().findFragmentByTag("PreviewImageFragment"));
        // the list waits for the watch's new list, without the removed picture
        assertEquals(View.VISIBLE, screen.findViewById(R.id.storage_list_progress).getVisibility());
    }

    /** Taps the beach picture's thumbnail until its bitmap has loaded and the preview shows. */
    private static DialogFragment openPreview(FragmentActivity screen, Fragment page) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.storage_list_recycler_view);
        // Retries up to 50 times. Each round lays the list out again so row 1 exists, taps its
        // thumbnail, sleeps 100 ms and then idles 600 ms of looper time, and it stops once the
        // preview fragment appears. If it never appears, null is returned and the caller's getView
        // call fails.
        for (int i = 0; i < 50 && page.getChildFragmentManager().findFragmentByTag("PreviewImageFragment") == null; i++) {
            layOut(list);
            list.getChildAt(1).findViewById(R.id.thumbnail_layout).performClick();
            Thread.sleep(100); // the thumbnail is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("PreviewImageFragment");
    }

    /** The storage page's pictures row opens the list, and the watch answers its request with two pictures. */
    private FragmentActivity picturesListWithTheWatchsAnswer() throws Exception {
        // Pair first, then connect, with an idle after each, so the screen opened next sees a
        // connected watch.
        Watch watch = new Watch(node, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity screen = Robolectric.buildActivity(StorageActivity.class,
                new Intent("com.samsung.android.waterplugin.watchstatus.activity.StorageActivity")
                        .setPackage(app.getPackageName()).putExtra("storage_type", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "id|name|size|date" of each picture
        DataMap answer = new DataMap();
        // The answer carries the same type 1 the screen was opened with, plus a success flag.
        answer.putInt("type", 1);
        answer.putBoolean("isSuccess", true);
        answer.putDataMapArrayList("fileList", new ArrayList<>(Arrays.asList(file("17|beach.jpg|2048|1700000000"), file("18|dog.jpg|4096|1700000100"))));
        // The answer is delivered as a data change from this test's node on the file list path,
        // bypassing any real transport.
        StorageUtils.INSTANCE.getStorageUsage().onDataChanged(WatchDataItem.changed(node, "/w_storage/file_list", answer));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Wraps one id|name|size|date string as the fileInfo entry of a DataMap.
     */
    private static DataMap file(String info) {
        DataMap file = new DataMap();
        file.putString("fileInfo", info);
        return file;
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 x 2400 specs give the list a full screen of room so both rows are created,
        // because the test has no real layout pass to do it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }
}
