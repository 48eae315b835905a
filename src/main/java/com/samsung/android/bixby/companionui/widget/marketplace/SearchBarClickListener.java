/*
 * A click listener for SearchExtendedAppBar that forwards clicks to the bar's SearchEventListener.
 * Type 0 reports an up-button click and every other type an editor click. The bar's listener field
 * is read at click time, so a listener set after this object was built still gets the event.
 */
package com.samsung.android.bixby.companionui.widget.marketplace;

import android.view.View;

public final /* synthetic */ class SearchBarClickListener implements View.OnClickListener
{
    public final /* synthetic */ int type;
    public final /* synthetic */ SearchExtendedAppBar bar;
    public /* synthetic */ SearchBarClickListener(SearchExtendedAppBar bar, int type) {
        this.type = type;
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                SearchExtendedAppBar tmp0_0 = bar;
                SearchEventListener listener = tmp0_0.listener;
                // With no listener set on the bar, the click is dropped without effect.
                if (listener != null) {
                    listener.onHomeAsUpClick();
                    return;
                }
                return;
            }
            default: {
                SearchExtendedAppBar tmp0_1 = bar;
                SearchEventListener listener = tmp0_1.listener;
                // Same null check as type 0, since the bar's listener may be cleared between
                // clicks.
                if (listener != null) {
                    listener.onEditorClick();
                    return;
                }
                return;
            }
        }
    }
}
