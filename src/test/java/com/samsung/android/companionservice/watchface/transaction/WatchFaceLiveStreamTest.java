package com.samsung.android.companionservice.watchface.transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchface.coroutine.MainThreadHandlerKt;
import com.samsung.android.companionservice.watchface.coroutine.WatchFaceMainHandlerKt;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Watch faces: the connected watch's available and favourite faces reach the companion service's binder API. */
@RunWith(AppTestRunner.class)
public class WatchFaceLiveStreamTest {
    private static final String ADDRESS = "5A:0A:00:00:00:09";
    private static final String PKG = "com.example.faces";
    private Watch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // paired watches outlive a test: an earlier test's watch, still connected, would be the one
        // the watch face module takes up when it starts
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        // the watch face module's queues are one each for the JVM and run a block at a time: an earlier test's app can
        // leave them stalled, and this watch's face lists would wait behind it
        WatchFaceMainHandlerKt.getWatchFaceMainHandler().clear();
        MainThreadHandlerKt.getMainThreadHandler().clear();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        watch = new Watch("node-wf-9", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<ExWatchFace> faces) {
        List<String> names = new ArrayList<>();
        for (ExWatchFace face : faces) names.add(face.getClassName());
        Collections.sort(names);
        return names;
    }

    private static List<String> waitFor(Supplier<List<ExWatchFace>> read, List<String> expected) throws InterruptedException {
        List<String> seen = names(read.get());
        for (int i = 0; i < 100 && !seen.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            seen = names(read.get());
        }
        return seen;
    }

    @Test
    public void theWatchsFacesReachTheBinderApi() throws Exception {
        List<WatchFace> available = new ArrayList<>();
        for (String name : List.of("Analog", "Digital", "Photo")) {
            available.add(new WatchFace(PKG, PKG + "." + name, name, true, false, List.of(), new RecyclableDrawable()));
        }
        List<FavoriteWatchFace> favorites = new ArrayList<>();
        favorites.add(new FavoriteWatchFace(PKG, PKG + ".Digital", 7, "Digital", true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false)));
        watch.getWatchFacesModel().getAvailableWatchFaces().set(available);
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(favorites);

        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        assertEquals(List.of(PKG + ".Analog", PKG + ".Digital", PKG + ".Photo"),
                waitFor(() -> client.getAvailableWatchFaceList(ADDRESS), List.of(PKG + ".Analog", PKG + ".Digital", PKG + ".Photo")));
        assertEquals(List.of(PKG + ".Digital"), waitFor(() -> client.getFavoriteWatchFaceList(ADDRESS), List.of(PKG + ".Digital")));
    }
}
