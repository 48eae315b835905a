/*
 * Relays a tap on a face item to each registered listener, calling them in the order they were
 * added.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.util.Log;

import com.samsung.android.watch.watchface.item.FaceItem;

import java.util.ArrayList;

public class PremiumAnalogueTapEventNotifier {
    private static final String TAG = "PremiumAnalogueTapEventNotifier";
    private static final String ID = PremiumAnalogueTapEventNotifier.class.getSimpleName();

    private ArrayList<PremiumAnalogueTapEventNotifier.TapListener> listeners = new ArrayList<PremiumAnalogueTapEventNotifier.TapListener>();

    public interface TapListener {
        public void tapNotify(FaceItem item);
    }

    public PremiumAnalogueTapEventNotifier() {
        Log.i(TAG,"create");
    }

    public void addListener(PremiumAnalogueTapEventNotifier.TapListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice per tap;
        // delListener removes only one registration per call.
        listeners.add(listener);
    }

    public void delListener(PremiumAnalogueTapEventNotifier.TapListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void tapped(FaceItem item) {
        for(PremiumAnalogueTapEventNotifier.TapListener l : listeners) {
            l.tapNotify(item);
        }
    }
}
