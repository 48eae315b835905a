/*
 * A click listener with no stored object. It hands the clicked view to one of four static UI
 * helper handlers, chosen by kind.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

public final class UIHelperClickListener implements View.OnClickListener {

    public final int kind;

    public UIHelperClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 select the first three handlers, and 3 or any other value selects the
        // fourth. No other state is captured, so each handler gets only the view.
        switch (this.kind) {
            case 0:
                TipsAndUserManualUIHelper.onFirstHelperViewClick(view);
                return;
            case 1:
                TipsAndUserManualUIHelper.onSecondHelperViewClick(view);
                return;
            case 2:
                TipsAndUserManualUIHelper.onThirdHelperViewClick(view);
                return;
            default:
                TipsAndUserManualUIHelper.onFourthHelperViewClick(view);
                return;
        }
    }
}
