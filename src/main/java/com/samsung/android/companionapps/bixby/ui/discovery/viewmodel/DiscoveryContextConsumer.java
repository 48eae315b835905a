package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

/**
 * 依 {@code mode} 將收到的 {@link Context} 轉交給 {@link BixbyDiscoveryViewModel} 的對應 action（以一顆類別承載兩個分派）。
 */
public final class DiscoveryContextConsumer implements ConsumerCallback {
    public final int mode;
    public final ConsumerCallback target;

    public DiscoveryContextConsumer(ConsumerCallback target2, int i) {
        this.mode = i;
        this.target = target2;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 selects the tutorial link action; every other value, negatives included, runs the
        // view-more hint. A non-Context obj fails at the cast.
        switch (this.mode) {
            case 0:
                BixbyDiscoveryViewModel.runTutorialLinkAction(this.target, (Context) obj);
                return;
            default:
                BixbyDiscoveryViewModel.runViewMoreHintAction(this.target, (Context) obj);
                return;
        }
    }
}
