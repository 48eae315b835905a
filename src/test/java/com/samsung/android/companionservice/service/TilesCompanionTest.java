/*
 * Checks that a backup request with a null watch id falls back to the watch the status linker
 * reports as connected, and writes a tiles_order file under that watch's address. The linker's
 * listener is swapped for a reflection proxy. The proxy answers onGetConnectedWatch from a mutable
 * array and forwards every other call to the real listener. The real listener is put back in the
 * finally block.
 */
package com.samsung.android.companionservice.service;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker;
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker.IWatchStatusCompanionLinkerListener;
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil;
import host.AppTestRunner;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Tiles: the backup of the watch's tiles that Smart Switch asks the tiles companion for. */
@RunWith(AppTestRunner.class)
public class TilesCompanionTest {

    @Test
    public void aBackupWithNoWatchIdStoresTheConnectedWatchsTilesUnderItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        IWatchStatusCompanionLinkerListener real = WatchStatusCompanionLinker.INSTANCE.getMListener();
        Watch[] connected = {null};
        WatchStatusCompanionLinker.INSTANCE.setMListener((IWatchStatusCompanionLinkerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IWatchStatusCompanionLinkerListener.class},
                (proxy, method, args) -> "onGetConnectedWatch".equals(method.getName()) ? connected[0] : method.invoke(real, args)));
        TilesCompanion tiles = new TilesCompanion();
        try {
            tiles.setContext(app);
            tiles.init(ProcessLifecycleOwner.get());
            // a watch is connected, but none has been set on the companion yet
            connected[0] = new Watch("node-77", "AA:BB:CC:DD:EE:77", "Galaxy Watch");

            tiles.backup(null, "SmartSwitch", null, 0, null, null, new Intent());
        } finally {
            // destroy and the listener restore run even when backup throws, so later tests in the
            // same process see the real listener.
            tiles.destroy();
            WatchStatusCompanionLinker.INSTANCE.setMListener(real);
        }

        assertTrue(new File(TilesCompanionUtil.INSTANCE.getTilesDirPath(app, "AA:BB:CC:DD:EE:77"), "tiles_order").exists());
    }
}
