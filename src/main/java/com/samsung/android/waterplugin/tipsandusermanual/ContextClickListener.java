/*
 * Forwards a view click, with the Context given at construction, to one of two static eSIM click
 * handlers. The kind value fixed in the constructor decides which handler runs.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {

    public final int kind;
    public final Context target;

    public ContextClickListener(Context context, int kind) {
        this.kind = kind;
        this.target = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TipsAndUserManualEsimHelper.onFirstEsimClick(this.target, view);
                return;
            // Any kind other than 0 comes here, so kind 1 and kind 7 both reach the second
            // handler.
            default:
                TipsAndUserManualEsimHelper.onSecondEsimClick(this.target, view);
                return;
        }
    }
}
