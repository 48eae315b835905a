/*
 * Observer for the touch-and-hold delay fragment: kind 0 passes the emitted Integer delay, and any
 * other kind passes the emitted ArrayList of options.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class TouchAndHoldDelayObserver implements Observer {
    public final TouchAndHoldDelayFragment fragment;
    public final int kind;
    
    public TouchAndHoldDelayObserver(TouchAndHoldDelayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        if(kind == 0) {
            // Returning here separates the two cases; without it the Integer would also be cast to
            // ArrayList and throw.
            TouchAndHoldDelayFragment.setTouchAndHoldDelay(fragment, (Integer) data);
            return;
        }
        TouchAndHoldDelayFragment.setTouchAndHoldDelayOptions(fragment, (ArrayList) data);
    }
}
