/*
 * Routes a click on a popup view to one action chosen by kind. Kinds 0 and 1 pass the stored link
 * list to the binder's link handler. Kind 4 asks that handler to dismiss. Every other kind starts
 * the stored intent from the stored context. The two constructors fill target and payload with
 * different types, so the kind must match the constructor used.
 */
package com.samsung.android.sdk.smp.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The Context/Intent constructor sets 2, which has no case of its
     * own and so reaches the default branch.
     */
    public final int kind;

    public final Object target;
    public final Object payload;

    public ButtonClickListener(Context context, Intent intent) {
        this.kind = 2;
        this.payload = context;
        this.target = intent;
    }

    /**
     * Kind should be 0, 1 or 4 here. Any other value reaches the default branch, where casting the
     * binder to Intent and the list to Context throws ClassCastException.
     */
    public ButtonClickListener(PopupLayoutBinder binder, ArrayList links, int kind) {
        this.kind = kind;
        this.target = binder;
        this.payload = links;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 run the same code; the binder uses 0 for the first bottom button and 1 for
        // the second.
        switch (this.kind) {
            case 0:
                LinkHandler handler = (LinkHandler) ((PopupLayoutBinder) this.target).linkHandler;
                handler.onLinkClick((ArrayList) this.payload);
                break;
            case 1:
                LinkHandler linkHandler = (LinkHandler) ((PopupLayoutBinder) this.target).linkHandler;
                linkHandler.onLinkClick((ArrayList) this.payload);
                break;
            case 4:
                // The popup's close button.
                ((LinkHandler) ((PopupLayoutBinder) this.target).linkHandler).onDismiss();
                break;
            default:
                try {
                    ((Context) this.payload).startActivity((Intent) this.target);
                    return;
                } catch (ActivityNotFoundException exception) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", exception);
                    return;
                }
        }
    }
}
