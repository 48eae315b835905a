/*
 * Two-argument callback that runs one of four detail view model open actions: privacy policy,
 * terms and conditions, about site or location terms. The type code selects the action, and each
 * action gets the Context and string supplied at call time.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;

public final class CapsuleStringActionConsumer implements BiConsumerCallback {
    public final int type;
    public final BixbyCapsuleDetailViewModel viewModel;

    public CapsuleStringActionConsumer(BixbyCapsuleDetailViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object contextObject, Object valueObject) {
        // Both arguments are cast before the switch. A first argument that is not a Context, or a
        // second that is not a String, therefore fails on every branch, including the default.
        int type = this.type;
        Context context = (Context) contextObject;
        String value = (String) valueObject;
        // Codes 0, 1 and 2 open the privacy policy, the terms and the about site. Any other code,
        // not just 3, opens the location terms.
        switch (type) {
            case 0:
                BixbyCapsuleDetailViewModel.openPrivacyPolicy(viewModel, context, value);
                return;
            case 1:
                BixbyCapsuleDetailViewModel.openTermsAndConditions(viewModel, context, value);
                return;
            case 2:
                BixbyCapsuleDetailViewModel.openAboutWebSite(viewModel, context, value);
                return;
            default:
                BixbyCapsuleDetailViewModel.openLocationTerms(viewModel, context, value);
                return;
        }
    }
}
