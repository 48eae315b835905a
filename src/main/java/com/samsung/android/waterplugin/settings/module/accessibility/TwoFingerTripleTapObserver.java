/*
 * Observer for the two-finger triple tap fragment in which every kind carries a Boolean and picks
 * one of six update methods. The kind is fixed per instance, so each observed source needs its own
 * instance.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

public final class TwoFingerTripleTapObserver implements Observer {
    public final TwoFingerTripleTapFragment fragment;
    public final int kind;
    
    public TwoFingerTripleTapObserver(TwoFingerTripleTapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            // A null value passes the Boolean cast unchanged and reaches the handler as null.
            case 0: TwoFingerTripleTapFragment.updateTwoFingerEnabled(fragment, (Boolean) data);
            break;
            case 1: TwoFingerTripleTapFragment.updateTwoFingerShortcut(fragment, (Boolean) data);
            break;
            case 2: TwoFingerTripleTapFragment.updateTwoFingerSummary(fragment, (Boolean) data);
            break;
            case 3: TwoFingerTripleTapFragment.updateTwoFingerVisibility(fragment, (Boolean) data);
            break;
            case 4: TwoFingerTripleTapFragment.updateTwoFingerOptions(fragment, (Boolean) data);
            break;
            // Kind 5, and any unlisted value, runs the action update.
            default: TwoFingerTripleTapFragment.updateTwoFingerAction(fragment, (Boolean) data);
        }
    }
}
