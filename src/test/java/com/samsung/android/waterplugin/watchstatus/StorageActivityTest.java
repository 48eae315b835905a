package com.samsung.android.waterplugin.watchstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.wearable.DataMap;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.watchstatus.storage.StorageUtils;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchstatus.activity.StorageActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;
import host.AppTestRunner;
import host.WatchDataItem;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's storage: music transfer's "delete tracks" asks, by the screen's action in this
 * package, for the watch's audio files, which the storage screen lists; the pictures' list shows
 * the files the watch sends in answer, and a tap selects one for deleting.
 */
@RunWith(AppTestRunner.class)
public class StorageActivityTest {
    private static final String NODE = "node-storage-1";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteTracksOpensTheWatchsAudioList() {
        Intent deleteTracks = new Intent("com.samsung.android.waterplugin.watchstatus.activity.StorageActivity")
                .setPackage(app.getPackageName()).putExtra("storage_type", 2);
        ResolveInfo target = app.getPackageManager().resolveActivity(deleteTracks, 0);
        assertNotNull(target);
        assertEquals(StorageActivity.class.getName(), target.activityInfo.name);

        FragmentActivity screen = Robolectric.buildActivity(StorageActivity.class, deleteTracks).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StorageListFragment.class,
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(app.getString(R.string.info_audio_storage), screen.getTitle().toString());
    }

    @Test
    public void picturesListShowsTheWatchsFilesAndATapSelectsOne() throws Exception {
        Watch watch = new Watch(NODE, "5A:0A:00:00:00:5C", "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        // the storage page's pictures row
        FragmentActivity screen = Robolectric.buildActivity(StorageActivity.class,
                new Intent("com.samsung.android.waterplugin.watchstatus.activity.StorageActivity")
                        .setPackage(app.getPackageName()).putExtra("storage_type", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the watch answers the page's request with its pictures: "id|name|size|date"
        DataMap answer = new DataMap();
        answer.putInt("type", 1);
        answer.putBoolean("isSuccess", true);
        answer.putDataMapArrayList("fileList", new ArrayList<>(Arrays.asList(file("17|beach.jpg|2048|1700000000"), file("18|dog.jpg|4096|1700000100"))));
        StorageUtils.INSTANCE.getStorageUsage().onDataChanged(WatchDataItem.changed(NODE, "/w_storage/file_list", answer));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.storage_list_recycler_view);
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("dog.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("beach.jpg", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        View delete = screen.findViewById(R.id.storage_list_delete_button);
        assertFalse(delete.isEnabled());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(delete.isEnabled());
    }

    private static DataMap file(String info) {
        DataMap file = new DataMap();
        file.putString("fileInfo", info);
        return file;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }
}
