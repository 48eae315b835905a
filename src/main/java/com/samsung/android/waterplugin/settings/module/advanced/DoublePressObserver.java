/*
 * Routes LiveData values to one of three static DoublePressListFragment handlers, passing the
 * fragment captured at construction. The $r8$classId sets the expected value type: id 0 takes a
 * String selection, id 1 takes an item ArrayList, and any other id takes an app ArrayList.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class DoublePressObserver implements Observer {
    public final int $r8$classId;
    public final DoublePressListFragment f$0;

    public DoublePressObserver(DoublePressListFragment doublePressListFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = doublePressListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // A value that is not a String throws ClassCastException at this cast, while a
                // null value reaches the handler as null.
                DoublePressListFragment.onSelectedItemChanged(this.f$0, (String) obj);
                return;
            case 1:
                DoublePressListFragment.onItemListChanged(this.f$0, (ArrayList) obj);
                return;
            // Ids 2 and up, and negative ids, all land here.
            default:
                DoublePressListFragment.onAppListChanged(this.f$0, (ArrayList) obj);
                return;
        }
    }
}
