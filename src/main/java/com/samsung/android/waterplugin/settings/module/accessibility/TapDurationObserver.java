package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

/**
 * Routes lifecycle Observer updates by caseId. 0 expects Boolean values and any other value
 * expects String values.
 */
public final class TapDurationObserver implements Observer {
    public final int caseId;
    public final TapDurationFragment fragment;

    public TapDurationObserver(
            TapDurationFragment tapDurationFragment, int i) {
        this.caseId = i;
        this.fragment = tapDurationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                TapDurationFragment.onBooleanValueChanged(this.fragment, (Boolean) obj);
                break;
            default:
                TapDurationFragment.onStringValueChanged(this.fragment, (String) obj);
                break;
        }
    }
}
