/*
 * Dispatches clicks to static GeneralMainFragment handlers for the fragment captured at
 * construction. Id 0 opens keyboard and id 1 reset, while any other id opens transfer to a new
 * phone.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.view.View;

public final class GeneralMainClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final GeneralMainFragment f$0;

    public GeneralMainClickListener(GeneralMainFragment generalMainFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = generalMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                GeneralMainFragment.onKeyboardClicked(this.f$0, view);
                return;
            case 1:
                GeneralMainFragment.onResetClicked(this.f$0, view);
                return;
            // Ids 2 and up, and negative ids, end up at onTransferClicked.
            default:
                GeneralMainFragment.onTransferClicked(this.f$0, view);
                return;
        }
    }
}
