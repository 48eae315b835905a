/*
 * Adapts two BixbyHistoryFragment calls to a no-argument Kotlin function. The call is chosen by
 * the mode fixed at construction, and invoke returns its result.
 */
package com.samsung.android.companionapps.bixby.ui.history.view;

import kotlin.jvm.functions.Function0;

/** 以 {@code kotlin.jvm.functions.Function0} 的 {@code invoke()} 依 {@code mode} 轉呼 {@link BixbyHistoryFragment} 的對應方法（以一顆類別承載兩個分派）。 */
public final class HistoryFragmentSupplier implements Function0 {
    public final int mode;
    public final BixbyHistoryFragment fragment;

    public HistoryFragmentSupplier(BixbyHistoryFragment fragment2, int i) {
        this.mode = i;
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        // Mode 0 requests the action mode. Every other value returns the result of
        // lazyAppCompatActivity.
        switch (this.mode) {
            case 0:
                return BixbyHistoryFragment.onStartActionModeRequested(this.fragment);
            default:
                return BixbyHistoryFragment.lazyAppCompatActivity(this.fragment);
        }
    }
}
