/*
 * Click listener tied to a CommonDialog, a WatchFaceFestivalCategoryFragment and an ExWatchFace
 * that forwards a click, with all three and the clicked view, to one of two static fragment
 * methods. The method that runs is not passed as a number. It is set by which constructor is used,
 * and the two constructors differ only in argument order.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import android.view.View;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class FestivalDialogClickListener implements View.OnClickListener {
    public final int branch;
    public final CommonDialog dialog;
    public final WatchFaceFestivalCategoryFragment fragment;
    public final ExWatchFace exWatchFace;

    /**
     * Dialog-first argument order sets branch 1, which onClick sends to
     * onFestivalDialogActionClick.
     */
    public FestivalDialogClickListener(CommonDialog commonDialog, WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment, ExWatchFace exWatchFace) {
        this.branch = 1;
        this.dialog = commonDialog;
        this.fragment = watchFaceFestivalCategoryFragment;
        this.exWatchFace = exWatchFace;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches pass the same four arguments in the same order (dialog, fragment, watch
        // face, view); only the target method differs.
        switch (this.branch) {
            case 0:
                CommonDialog commonDialog = this.dialog;
                WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment = this.fragment;
                ExWatchFace exWatchFace = this.exWatchFace;
                WatchFaceFestivalCategoryFragment.onFestivalDialogClick(commonDialog, watchFaceFestivalCategoryFragment, exWatchFace, view);
                return;
            default:
                WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment2 = this.fragment;
                ExWatchFace exWatchFace2 = this.exWatchFace;
                WatchFaceFestivalCategoryFragment.onFestivalDialogActionClick(this.dialog, watchFaceFestivalCategoryFragment2, exWatchFace2, view);
                return;
        }
    }

    /**
     * Fragment-first argument order sets branch 0, which onClick sends to onFestivalDialogClick.
     * Swapping the first two arguments at a call site therefore changes which handler runs, so
     * callers must keep the order they intend.
     */
    public FestivalDialogClickListener(WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment, CommonDialog commonDialog, ExWatchFace exWatchFace) {
        this.branch = 0;
        this.fragment = watchFaceFestivalCategoryFragment;
        this.dialog = commonDialog;
        this.exWatchFace = exWatchFace;
    }
}
