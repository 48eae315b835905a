package com.samsung.android.companionservice.tiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.tiles.Tile;
import com.google.android.libraries.wear.companion.tiles.TileType;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener;
import com.samsung.android.companionservice.aidl.tile.TileInstance;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.tiles.repository.TileInfo;
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Tiles beyond the editor screen: the connected watch's tiles reach the editor's repository, and the tiles the editor keeps reach the watch, through the service. */
@RunWith(AppTestRunner.class)
public class WatchTilesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> availableUpdates = new ArrayList<>();
    private ICompanionServiceInterface service;
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        service.registerTilesEventListener(new ITilesEventListener.Stub() {
            @Override
            public void onActiveTilesListUpdated(List<TileInstance> activeList) {
            }

            @Override
            public void onAvailableTilesListUpdated(List<TileInstance> availableList) {
                availableUpdates.add(availableList.size());
            }
        });
    }

    /** Pairs and connects a watch (the SDK keeps paired watches across tests here: each test takes its own). */
    private void connect(String address, String node) throws InterruptedException {
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch(node, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // the watch's tiles are followed once the connection is set up, which the first list it offers tells
        for (int i = 0; i < 50 && availableUpdates.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * The editor repository's active tiles once they hold the named one: the repository is the
     * process's, so until it has this test's watch's list it may hold an earlier test's watch's.
     */
    private List<String> repositoryActiveTilesWith(String name) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 50 && !names.contains(name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            names.clear();
            for (TileInfo tile : TilesDataRepository.INSTANCE.getActiveTiles()) {
                names.add(tile.getName());
            }
        }
        return names;
    }

    @Test
    public void aTileAddedOnTheWatchReachesTheTilesEditorsRepository() throws Exception {
        connect("AA:BB:CC:DD:EE:33", "node-33");
        // the plug-in's client of the service, as its screens connect it; the tiles editor's repository then
        // takes over the service's tiles listener
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        TilesDataRepository.INSTANCE.initialize("AA:BB:CC:DD:EE:33");
        shadowOf(Looper.getMainLooper()).idle();

        watch.getTilesModel().addTile(new TileType("Weather", "com.example.weather",
                new ComponentName("com.example.weather", "com.example.weather.WeatherTile"), "Today's weather", false, new byte[0], null));

        assertEquals(List.of("Weather"), repositoryActiveTilesWith("Weather"));
    }

    private static TileType tile(String name) {
        String pkg = "com.example." + name.toLowerCase();
        return new TileType(name, pkg, new ComponentName(pkg, pkg + "." + name + "Tile"), name, false, new byte[0], null);
    }

    @Test
    public void theTilesTheEditorKeepsAreWhatTheWatchShows() throws Exception {
        connect("AA:BB:CC:DD:EE:36", "node-36");
        watch.getTilesModel().addTile(tile("Weather"));
        watch.getTilesModel().addTile(tile("Timer"));
        List<TileInstance> kept = new ArrayList<>();
        for (int i = 0; i < 50 && kept.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (TileInstance active : service.getActiveWatchTiles()) {
                if ("Timer".equals(active.getName())) {
                    kept.add(active);
                }
            }
        }

        // the editor removes the weather tile: it hands the service the tiles it keeps
        service.replaceActiveTiles(kept);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            for (Tile active : watch.getTilesModel().getActiveTiles().getValue()) {
                shown.add(active.getType().getName());
            }
            if (shown.equals(List.of("Timer"))) {
                break;
            }
            Thread.sleep(100);
        }
        assertEquals(List.of("Timer"), shown);
    }

    @Test
    public void aTileKeepsThePageAnEarlierVersionGaveIt() throws Exception {
        connect("AA:BB:CC:DD:EE:37", "node-37");
        // the metadata as earlier versions wrote it, with the long field names
        watch.getTilesModel().addTile(tile("Timer"),
                "{\"pageId\":3,\"pageTitle\":\"Page 3\",\"positionRow\":0,\"positionColumn\":1,\"isDefTitle\":false}".getBytes());
        // the repository is the process's: until it has this watch's list it may hold an earlier test's Timer, without a page
        TileInstance timer = null;
        for (int i = 0; i < 50 && (timer == null || !Integer.valueOf(3).equals(timer.getPageId())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            timer = null;
            for (TileInstance active : service.getActiveWatchTiles()) {
                if ("Timer".equals(active.getName())) {
                    timer = active;
                }
            }
        }
        assertEquals(Integer.valueOf(3), timer.getPageId());
        assertEquals("Page 3", timer.getPageTitle());
    }
}
