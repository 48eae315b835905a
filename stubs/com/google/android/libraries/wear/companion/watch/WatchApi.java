// Stand-in for the wear companion SDK (not served): the paired watches the phone knows. The
// machine has no watch, so the list holds those that a host or test pairs through pair().
package com.google.android.libraries.wear.companion.watch;

import com.google.android.libraries.wear.companion.common.ObservableValue;
import java.util.ArrayList;
import java.util.List;

public class WatchApi {
    private final List<Watch> watches = new ArrayList<>();
    private final ObservableValue<List<Watch>> pairedWatches = new ObservableValue<>(new ArrayList<>());

    public synchronized void pair(Watch watch) {
        watches.add(watch);
        pairedWatches.set(new ArrayList<>(watches));
    }

    public synchronized void unpairWatch(Watch watch) {
        watches.remove(watch);
        pairedWatches.set(new ArrayList<>(watches));
    }

    public ObservableValue<List<Watch>> getPairedWatches() {
        return pairedWatches;
    }

    public synchronized void refreshPairedWatches() {
        pairedWatches.set(new ArrayList<>(watches));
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
