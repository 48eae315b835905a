package com.samsung.android.waterplugin.watchstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchstatus.activity.StorageActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's storage: music transfer's "delete tracks" asks, by the screen's action in this
 * package, for the watch's audio files, which the storage screen lists.
 */
@RunWith(AppTestRunner.class)
public class StorageActivityTest {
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
}
