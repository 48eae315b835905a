/*
 * Click listener that forwards every click, together with a fixed index, to one of two callback
 * interfaces. The constructor used sets kind, and kind decides which cast onClick applies to the
 * target.
 */
package com.samsung.android.bixby.companionui.generated.callback;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding click listener that forwards single click events to an indexed callback.
 */
public final class CallbackClickListener implements android.view.View.OnClickListener {

    /**
     * 0 for a ClickCallback target and 1 for an InternalClickCallback target; the constructors can
     * set no other value.
     */
    public final int kind;
    public final Object target;
    public final int index;

    public CallbackClickListener(ClickCallback target, int index) {
        this.kind = 0;
        this.target = target;
        this.index = index;
    }

    public CallbackClickListener(com.samsung.android.waterplugin.generated.callback.InternalClickCallback target, int index) {
        this.kind = 1;
        // A target that is not a ViewDataBinding fails this cast at construction with
        // ClassCastException.
        this.target = (ViewDataBinding) target;
        this.index = index;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch(this.kind) {
            case 0:
                ((ClickCallback) target)._internalCallbackOnClick(index, view);
                break;
            case 1:
                ((com.samsung.android.waterplugin.generated.callback.InternalClickCallback) target)._internalCallbackOnClick(index, view);
                break;
        }
    }
}
