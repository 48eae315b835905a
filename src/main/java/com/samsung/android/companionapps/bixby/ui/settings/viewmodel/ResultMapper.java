/*
 * Maps a single value to a result through one of five static handlers in the settings,
 * link-account and privacy view models, chosen by kind. It holds no model reference, so one
 * instance per kind can serve any caller.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 3 expects a List; kinds 0, 1, 2 and every other value expect a Throwable. A value
        // of the wrong type throws ClassCastException. Negative kinds and kinds above 3 reach the
        // last handler.
        switch (this.kind) {
            case 0:
                return BixbySettingsViewModel.noCategoriesOnError((Throwable) value);
            case 1:
                return BixbySettingsViewModel.onHasNewCommandError((Throwable) value);
            case 2:
                return BixbyLinkAccountViewmodel.onCapsuleListError((Throwable) value);
            case 3:
                return BixbyPrivacyViewModel.hasLinkedAccounts((List) value);
            default:
                return BixbyPrivacyViewModel.noLinkedAccountsOnError((Throwable) value);
        }
    }
}
