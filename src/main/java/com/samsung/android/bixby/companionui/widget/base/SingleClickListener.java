package com.samsung.android.bixby.companionui.widget.base;

import android.content.Context;
import android.view.View;

/**
 * Helper class to listen single click.
 */
public final class SingleClickListener extends SingleClickListener2 {

    public final ConsumerCallback<Context> callback;

    /**
     * The callback is not checked here, so a null one fails only on the first click with a
     * non-null view.
     */
    public SingleClickListener(ConsumerCallback<Context> consumerCallback) {
        this.callback = consumerCallback;
    }

    /**
     * Passes the clicked view's context to the callback.
     */
    @Override
    public void onSingleClick(View view) {
        // A null view skips the callback entirely.
        if (view != null) {
            this.callback.accept(view.getContext());
        }
    }
}
