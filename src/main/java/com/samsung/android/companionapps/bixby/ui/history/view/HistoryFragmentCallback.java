/*
 * Adapts BixbyHistoryFragment callbacks to a one-argument Kotlin function. The handler is chosen
 * by the mode fixed at construction, and invoke returns that handler's result.
 */
package com.samsung.android.companionapps.bixby.ui.history.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** 以 {@code kotlin.jvm.functions.Function1} 的 {@code invoke(Object)} 依 {@code mode} 轉呼 {@link BixbyHistoryFragment} 的對應回呼（以一顆類別承載數個分派）。 */
public final class HistoryFragmentCallback implements Function1 {
    public final int mode;
    public final BixbyHistoryFragment fragment;

    public HistoryFragmentCallback(BixbyHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0, 1 and 2 select the list, count and load-error handlers. Any other value selects
        // the delete-failure handler. An argument of the wrong type fails at its cast.
        switch (this.mode) {
            case 0:
                return BixbyHistoryFragment.onHistoryListChanged(this.fragment, (List) obj);
            case 1:
                return BixbyHistoryFragment.onSelectedCountChanged(this.fragment, (Integer) obj);
            case 2:
                return BixbyHistoryFragment.onLoadError(this.fragment, (Throwable) obj);
            default:
                return BixbyHistoryFragment.onDeleteFailed(this.fragment, (Throwable) obj);
        }
    }
}
