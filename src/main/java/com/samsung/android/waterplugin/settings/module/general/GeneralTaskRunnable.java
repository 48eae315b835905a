/*
 * Wraps one of three deferred actions as a Runnable around an object held as Object. Id 0 scrolls
 * a GeneralMainFragment to its highlighted item, and id 1 handles an eSIM profile result for a
 * FragmentActivity. Any other id refreshes a TransferWatchToNewPhoneFragment.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.fragment.app.FragmentActivity;

public final class GeneralTaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public GeneralTaskRunnable(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The cast depends on the id, so a held object of the wrong type throws ClassCastException
        // only when run executes, not at construction.
        switch (this.$r8$classId) {
            case 0:
                GeneralMainFragment.scrollToHighlightedItem((GeneralMainFragment) this.f$0);
                return;
            case 1:
                ReseteSIMInstalled.handleProfileResult((FragmentActivity) this.f$0);
                return;
            default:
                TransferWatchToNewPhoneFragment.refreshView((TransferWatchToNewPhoneFragment) this.f$0);
                return;
        }
    }
}
