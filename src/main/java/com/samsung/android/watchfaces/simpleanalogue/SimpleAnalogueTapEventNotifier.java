/*
 * Passes a tapped FaceItem on to every registered TapListener, synchronously and in registration
 * order. addListener does not check for duplicates, so a listener added twice is called twice per
 * tap, and delListener removes only one of its entries.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

//It gives Listeners to get notification if it is clicked.
public class SimpleAnalogueTapEventNotifier {
    private static final String ID = "SimpleAnalogueTapEventNotifier";
    private static final String TAG = ID;
    private ArrayList<TapListener> listeners = new ArrayList<TapListener>();

    public interface TapListener {
        void tapNotify(FaceItem item);
    }

    public SimpleAnalogueTapEventNotifier() {
        WFLog.i(TAG, "create");
    }

    public void addListener(TapListener listener) {
        listeners.add(listener);
    }

    public void delListener(TapListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    public void tapped(FaceItem item) {
        for (TapListener listener : listeners) {
            listener.tapNotify(item);
        }
    }

}
