/*
 * Forwards LiveData changes to one of two static handlers on a TapDurationFragment: case 0 treats
 * the value as a Boolean, and any other case treats it as a String.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

public final class TapDurationObserver implements Observer {
    public final int caseId;
    public final TapDurationFragment fragment;

    public TapDurationObserver(
            TapDurationFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast must match the type of the observed LiveData, or onChanged throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                TapDurationFragment.onBooleanValueChanged(this.fragment, (Boolean) value);
                break;
            default:
                TapDurationFragment.onStringValueChanged(this.fragment, (String) value);
                break;
        }
    }
}
