/*
 * Observer that routes Boolean updates to six static handlers on the triple press fragment, chosen
 * by kind. Each instance has one fixed kind, so watching several sources needs one instance per
 * source.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

public final class TriplePressObserver implements Observer {
    public final TriplePressFragment fragment;
    public final int kind;
    
    public TriplePressObserver(TriplePressFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: TriplePressFragment.onTriplePressEnabledChanged(fragment, (Boolean) data);
            break;
            case 1: TriplePressFragment.onTriplePressShortcutChanged(fragment, (Boolean) data);
            break;
            case 2: TriplePressFragment.updateTriplePressSwitch(fragment, (Boolean) data);
            break;
            case 3: TriplePressFragment.updateTriplePressSummary(fragment, (Boolean) data);
            break;
            case 4: TriplePressFragment.updateTriplePressVisibility(fragment, (Boolean) data);
            break;
            // Kind 5, and any value outside 0 to 4, reaches the action handler.
            default: TriplePressFragment.updateTriplePressAction(fragment, (Boolean) data);
        }
    }
}
