/*
 * Adapts a Kotlin Function1 to two handlers on the tag select fragment. Kind 0 sends an index and
 * any other kind sends a raw TreeSet of selected items. After either call it returns Unit.INSTANCE
 * rather than a handler result.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment;

import java.util.TreeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchFaceTagSelectCallback implements Function1 {
    public final WatchFaceTagSelectFragment fragment;
    public final int kind;

    public WatchFaceTagSelectCallback(WatchFaceTagSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs an Integer: a null argument fails unboxing with
                // NullPointerException, and another type fails with ClassCastException.
                WatchFaceTagSelectFragment.handleTagRemoveClick(this.fragment, ((Integer) argument).intValue());
                return Unit.INSTANCE;
            default:
                WatchFaceTagSelectFragment.handleSelectedItemsChanged(this.fragment, (TreeSet) argument);
                return Unit.INSTANCE;
        }
    }
}
