/*
 * Observer for the universal gestures fragment that dispatches on kind to five update methods with
 * mixed value types. Kinds 0 and 2 take a Boolean, kinds 1 and 3 an Integer, and any other kind a
 * Boolean.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

public final class UniversalGesturesObserver implements Observer {
    public final UniversalGesturesFragment fragment;
    public final int kind;
    
    public UniversalGesturesObserver(UniversalGesturesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: UniversalGesturesFragment.updateUniversalGesturesEnabled(fragment, (Boolean) data);
            break;
            // Integer kinds must be attached only to sources that emit Integer values, otherwise
            // the cast throws ClassCastException.
            case 1: UniversalGesturesFragment.updateUniversalGesturesDelay(fragment, (Integer) data);
            break;
            case 2: UniversalGesturesFragment.updateUniversalGesturesVisibility(fragment, (Boolean) data);
            break;
            case 3: UniversalGesturesFragment.updateUniversalGesturesMode(fragment, (Integer) data);
            break;
            // Every kind outside 0 to 3, including negative ones, reaches the switch update.
            default: UniversalGesturesFragment.updateUniversalGesturesSwitch(fragment, (Boolean) data);
        }
    }
}
