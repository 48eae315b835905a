package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds no model, only a kind, so a single instance can be reused wherever that kind fits.
 */
public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 3 expects a List. Every other kind expects a Throwable, and a value of the wrong
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BixbySettingsViewModel$isPreferredCapsuleSupported$2.invokeSuspend$lambda$1$lambda$0((Throwable) value);
            case 1:
                return BixbySettingsViewModel$loadNewQuickCommandState$1.invokeSuspend$lambda$3$lambda$0((Throwable) value);
            case 2:
                return BixbyLinkAccountViewmodel.silentAccounts$lambda$10((Throwable) value);
            case 3:
                return BixbyPrivacyViewModel.isHalSupportedAsync$lambda$14((List) value);
            default:
                return BixbyPrivacyViewModel.isHalSupportedAsync$lambda$15((Throwable) value);
        }
    }
}
