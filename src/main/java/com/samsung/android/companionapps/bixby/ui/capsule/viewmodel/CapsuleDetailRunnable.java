/*
 * Runnable that, each time it runs, starts the delete-user-data subscription of the stored detail
 * view model through subscribeDeleteUserData.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class CapsuleDetailRunnable implements Runnable {
    public final BixbyCapsuleDetailViewModel viewModel;

    public CapsuleDetailRunnable(BixbyCapsuleDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BixbyCapsuleDetailViewModel.subscribeDeleteUserData(this.viewModel);
    }
}
