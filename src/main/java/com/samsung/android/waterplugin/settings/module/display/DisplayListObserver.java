/*
 * Routes Integer LiveData values to one of four static DisplayListFragment handlers, passing the
 * fragment captured at construction. The $r8$classId fixes which of selection, value, level or
 * mode the observed number updates.
 */
package com.samsung.android.waterplugin.settings.module.display;

import androidx.lifecycle.Observer;

public final class DisplayListObserver implements Observer {
    public final int $r8$classId;
    public final DisplayListFragment f$0;

    public DisplayListObserver(DisplayListFragment displayListFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = displayListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // All branches cast to Integer, so a value of another type throws ClassCastException
        // whatever the id. Ids 3 and above, and negative ids, go to onModeChanged.
        switch (this.$r8$classId) {
            case 0:
                DisplayListFragment.onSelectionChanged(this.f$0, (Integer) value);
                return;
            case 1:
                DisplayListFragment.onValueChanged(this.f$0, (Integer) value);
                return;
            case 2:
                DisplayListFragment.onLevelChanged(this.f$0, (Integer) value);
                return;
            default:
                DisplayListFragment.onModeChanged(this.f$0, (Integer) value);
                return;
        }
    }
}
