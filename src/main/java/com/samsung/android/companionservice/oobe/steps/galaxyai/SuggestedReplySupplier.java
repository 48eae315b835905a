/*
 * Zero-argument callback for the suggested reply step that, when invoked, calls one fragment
 * handler picked by kind and returns its result: 0 terms, 1 privacy notice, any other value the
 * terms link.
 */
package com.samsung.android.companionservice.oobe.steps.galaxyai;

import kotlin.jvm.functions.Function0;

public final class SuggestedReplySupplier implements Function0 {
    public final int kind;
    public final SuggestedReplySetupFragment fragment;

    public SuggestedReplySupplier(SuggestedReplySetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SuggestedReplySetupFragment.onTermsClicked(this.fragment);
            case 1:
                return SuggestedReplySetupFragment.onPrivacyNoticeClicked(this.fragment);
            default:
                return SuggestedReplySetupFragment.onTermsLinkClicked(this.fragment);
        }
    }
}
