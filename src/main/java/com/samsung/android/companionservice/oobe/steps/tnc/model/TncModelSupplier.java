/*
 * Kotlin Function0 that, when invoked, returns the result of one of two static TncModel layout
 * methods, chosen by the selector given at construction.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model;

import kotlin.jvm.functions.Function0;

public final class TncModelSupplier implements Function0 {
    public final TncModel model;
    public final int selector;

    public TncModelSupplier(TncModel tncModel, int selector) {
        this.selector = selector;
        this.model = tncModel;
    }

    @Override
    public final Object invoke() {
        // Selector 0 asks for the privacy notice layout, and every other value, for example 1 or
        // 7, asks for the permission layout.
        switch (this.selector) {
            case 0:
                return TncModel.onPrivacyNoticeLayoutRequested(this.model);
            default:
                return TncModel.onPermissionLayoutRequested(this.model);
        }
    }
}
