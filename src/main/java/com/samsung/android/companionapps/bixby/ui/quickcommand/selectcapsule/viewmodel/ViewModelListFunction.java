/*
 * Kotlin Function1 holding a view model, a payload and a kind. invoke casts its argument to List
 * and passes it, with the two stored values, to the matching view model's apply method, returning
 * that method's result.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel;

import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelListFunction implements Function1 {
    public final BixbyBaseViewModel viewModel;
    public final Object payload;
    public final int kind;

    public ViewModelListFunction(BixbyBaseViewModel viewModel, Object payload, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object subject) {
        // Kind 0 needs a QuickCommandCapsuleViewModel with a GetCapsulesSession payload. Every
        // other kind needs a QuickCommandCommandViewModel with a java.util.function.Consumer
        // payload. Otherwise the casts throw ClassCastException when invoke runs.
        switch (kind) {
            case 0:
                return QuickCommandCapsuleViewModel.applyCapsules(
                        (QuickCommandCapsuleViewModel) viewModel,
                        (QuickCommandCapsuleViewModel.GetCapsulesSession) payload,
                        (List) subject);
            default:
                return QuickCommandCommandViewModel.applyCapsuleCommands(
                        (QuickCommandCommandViewModel) viewModel,
                        (Consumer) payload,
                        (List) subject);
        }
    }
}
