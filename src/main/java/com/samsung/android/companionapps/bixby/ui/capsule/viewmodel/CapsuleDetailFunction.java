/*
 * Puts seven detail view model callbacks behind one Kotlin Function1, so one class can act as the
 * loading, error, success and mapping steps of a capsule load. The type code picks the handler,
 * and the argument is cast to the type that handler expects.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import com.samsung.android.bixby.companion.marketplace.capsule.Capsule;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class CapsuleDetailFunction implements Function1 {
    public final int type;
    public final BixbyCapsuleDetailViewModel viewModel;

    public CapsuleDetailFunction(BixbyCapsuleDetailViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Cases 0 to 5 take a Disposable, Throwable or Capsule as listed. Any other code, for
        // example 6, maps a Capsule to detail items. Callers must pair each code with the matching
        // value type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return BixbyCapsuleDetailViewModel.setLoadingState(this.viewModel, (Disposable) value);
            case 1:
                return BixbyCapsuleDetailViewModel.setLoadErrorState(this.viewModel, (Throwable) value);
            case 2:
                return BixbyCapsuleDetailViewModel.setSuccessState(this.viewModel, (Capsule) value);
            case 3:
                return BixbyCapsuleDetailViewModel.onAcceptProposalError(this.viewModel, (Throwable) value);
            case 4:
                return BixbyCapsuleDetailViewModel.onDeleteUserDataError(this.viewModel, (Throwable) value);
            case 5:
                return BixbyCapsuleDetailViewModel.onDismissProposalError(this.viewModel, (Throwable) value);
            default:
                return BixbyCapsuleDetailViewModel.mapToDetailItems(this.viewModel, (Capsule) value);
        }
    }
}
