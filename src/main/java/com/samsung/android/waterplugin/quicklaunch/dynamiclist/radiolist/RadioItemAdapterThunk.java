/*
 * Packages a deferred call on one radio item as a no-argument Kotlin function. The adapter,
 * position and item captured at construction are passed on only when invoke runs.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist;

import kotlin.jvm.functions.Function0;

public final class RadioItemAdapterThunk implements Function0 {
    public final QuickLaunchRadioItemsAdapter adapter;
    public final QuickLaunchRadioItem item;
    public final int mode;
    public final int position;

    public RadioItemAdapterThunk(QuickLaunchRadioItemsAdapter adapter, int position, QuickLaunchRadioItem item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final Object invoke() {
        // Mode 0 goes to invokeSettingClick, and every other value, not only 1, goes to
        // invokeItemClick. Both return Unit because Function0 must return an object.
        switch (this.mode) {
            case 0:
                QuickLaunchRadioItemsAdapter.invokeSettingClick(this.adapter, this.position, this.item);
                return kotlin.Unit.INSTANCE;
            default:
                QuickLaunchRadioItemsAdapter.invokeItemClick(this.adapter, this.position, this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
