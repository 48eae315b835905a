package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

/**
 * 依 {@code mode} 將收到的 {@link Context} 轉交給 {@link BixbyDiscoveryViewModel} 的對應 action（以一顆類別承載兩個分派）。
 */
public final class DiscoveryContextConsumer implements ConsumerCallback {
    public final int mode;
    public final ConsumerCallback target;

    public DiscoveryContextConsumer(ConsumerCallback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Only 0 selects the tutorial link action; every other value, negatives included, runs the
        // view-more hint. A non-Context value fails at the cast.
        switch (this.mode) {
            case 0:
                BixbyDiscoveryViewModel.runTutorialLinkAction(this.target, (Context) value);
                return;
            default:
                BixbyDiscoveryViewModel.runViewMoreHintAction(this.target, (Context) value);
                return;
        }
    }
}
