/*
 * Routes LiveData values to StatusIndicatorFragment for the fragment captured at construction. Id
 * 0 carries the selected indicator as a String, and any other id carries the indicator list as an
 * ArrayList.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class StatusIndicatorObserver implements Observer {
    public final int $r8$classId;
    public final StatusIndicatorFragment f$0;

    public StatusIndicatorObserver(StatusIndicatorFragment statusIndicatorFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = statusIndicatorFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                StatusIndicatorFragment.handleSelectedStatusIndicator(this.f$0, (String) obj);
                return;
            default:
                // The raw ArrayList cast checks only the container type, not its elements.
                StatusIndicatorFragment.handleStatusIndicatorList(this.f$0, (ArrayList) obj);
                return;
        }
    }
}
