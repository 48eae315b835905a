/*
 * Adapts a LongPressFragment to a one-argument Kotlin function that takes a View. The $r8$classId
 * picks one of four static handlers, whose return value becomes invoke's result.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LongPressFunction implements Function1 {
    public final int $r8$classId;
    public final LongPressFragment f$0;

    public LongPressFunction(LongPressFragment longPressFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = longPressFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each branch casts the argument to View, so a non-View argument throws
        // ClassCastException. Id 0 is item, 1 is switch, 2 is row, and any other id is button.
        switch (this.$r8$classId) {
            case 0:
                return LongPressFragment.onItemClicked(this.f$0, (View) argument);
            case 1:
                return LongPressFragment.onSwitchClicked(this.f$0, (View) argument);
            case 2:
                return LongPressFragment.onRowClicked(this.f$0, (View) argument);
            default:
                return LongPressFragment.onButtonClicked(this.f$0, (View) argument);
        }
    }
}
