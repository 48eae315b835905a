// Stand-in for the wear companion SDK (not served): the paired watches the phone knows. The
// machine has no watch, so the list holds those that a host or test pairs through pair(). The
// paired watches are published as an SDK result (a_2) holding the list, as the callers read them.
package com.google.android.libraries.wear.companion.watch;

import com.google.android.libraries.wear.common.result.a_2;
import com.google.android.libraries.wear.companion.common.ObservableValue;
import java.util.ArrayList;
import java.util.List;

public class WatchApi {
    private final List<Watch> watches = new ArrayList<>();
    private final ObservableValue<a_2> pairedWatches = new ObservableValue<>(a_2.success(new ArrayList<Watch>()));

    public synchronized void pair(Watch watch) {
        watches.add(watch);
        pairedWatches.set(a_2.success(new ArrayList<>(watches)));
    }

    public synchronized void unpairWatch(Watch watch) {
        watches.remove(watch);
        pairedWatches.set(a_2.success(new ArrayList<>(watches)));
    }

    /**
     * Unpairs the watch; the two flags (whether the watch resets itself and whether the phone
     * forgets its Bluetooth bond) are the watch's and the Bluetooth stack's part, not kept here.
     */
    public void unpairWatch(Watch watch, boolean factoryReset, boolean removeBond) {
        unpairWatch(watch);
    }

    public ObservableValue<a_2> getPairedWatches() {
        return pairedWatches;
    }

    public synchronized void refreshPairedWatches() {
        pairedWatches.set(a_2.success(new ArrayList<>(watches)));
    }

    public synchronized Watch getWatchByPeerId(String peerId) {
        for (Watch watch : watches) {
            if (watch.getPeerId().equals(peerId)) {
                return watch;
            }
        }
        return null;
    }
}
