/*
 * Adapts a three-argument Kotlin function to the item-checked handlers of two selection classes,
 * which share one set of captured fragment, recycler view and string. invoke unboxes its arguments
 * into an int and two booleans, then calls MultipleSelectAll.onItemChecked for id 0 or
 * SelectAllController.onItemChecked otherwise.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

import kotlin.jvm.functions.Function3;

public final class SelectAllTripleInvoker implements Function3 {
    public final int id;
    public final Fragment fragment;
    /**
     * This must be the class that matches the id, a MultipleSelectAll for id 0 and a
     * SelectAllController otherwise, or the cast in invoke throws ClassCastException.
     */
    public final LifecycleCallbacks callbacks;
    public final OneUiRecyclerView recyclerView;
    public final String str;

    public SelectAllTripleInvoker(Fragment fragment, LifecycleCallbacks callbacks, OneUiRecyclerView recyclerView, String str, int id) {
        this.id = id;
        this.fragment = fragment;
        this.callbacks = callbacks;
        this.recyclerView = recyclerView;
        this.str = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                return MultipleSelectAll.onItemChecked(this.fragment, (MultipleSelectAll) this.callbacks, this.recyclerView, this.str, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
            default:
                return SelectAllController.onItemChecked(this.fragment, (SelectAllController) this.callbacks, this.recyclerView, this.str, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
        }
    }
}
