package com.samsung.android.waterplugin.watchface.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository;
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter.WatchFaceListAdapter;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Watch faces: the phone's watch face screen shows the faces the connected watch reports. */
@RunWith(AppTestRunner.class)
public class WatchFaceMainActivityTest {
    private static final String ADDRESS = "5A:0A:00:00:00:0B";
    private static final String PKG = "com.example.faces";
    private Watch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // paired watches outlive a test: an earlier test's connected watch would be the one the
        // watch face module takes up
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        watch = new Watch("node-wf-11", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        // the home screen takes up the watch before it opens the watch face screen
        WatchFaceRepository.INSTANCE.init(ADDRESS, true);
    }

    private static FavoriteWatchFace favorite(String name, int id) {
        return new FavoriteWatchFace(PKG, PKG + "." + name, id, name, true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
    }

    @Test
    public void theScreenShowsTheWatchsFavouriteFaces() throws Exception {
        List<FavoriteWatchFace> favorites = new ArrayList<>();
        favorites.add(favorite("Analog", 3));
        favorites.add(favorite("Digital", 7));
        List<WatchFace> available = new ArrayList<>();
        for (String name : List.of("Analog", "Digital")) {
            available.add(new WatchFace(PKG, PKG + "." + name, name, true, false, List.of(), new RecyclableDrawable()));
        }
        watch.getWatchFacesModel().getAvailableWatchFaces().set(available);
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(favorites);
        // the companion service takes the list up before the screen opens
        for (int i = 0; i < 100 && CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(ADDRESS).size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        ActivityController<WatchFaceMainActivity> controller =
                Robolectric.buildActivity(WatchFaceMainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.myWatchFacesRecyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<String> shown = new ArrayList<>();
        for (ExWatchFace face : ((WatchFaceListAdapter) list.getAdapter()).getItems()) shown.add(face.getClassName());
        Collections.sort(shown);
        assertEquals(List.of(PKG + ".Analog", PKG + ".Digital"), shown);
        controller.pause().stop().destroy();
    }
}
