/*
 * Turns one of four read accessors on the capsule privacy detail view model into a no-argument
 * Kotlin function. The kind code fixed at construction chooses the accessor. Each invoke() calls
 * that accessor on the same stored model again.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CapsulePrivacyDetailInvoker implements Function0 {
    public final int kind;
    public final BixbyCapsulePrivacyDetailViewModel model;

    public CapsulePrivacyDetailInvoker(BixbyCapsulePrivacyDetailViewModel bixbyCapsulePrivacyDetailViewModel, int kind) {
        this.kind = kind;
        this.model = bixbyCapsulePrivacyDetailViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads the device address, 1 the capsule id and 2 the permission id. Any other
        // value, including negatives, falls to the device-permission flag.
        switch (this.kind) {
            case 0:
                return BixbyCapsulePrivacyDetailViewModel.readDeviceAddress(this.model);
            case 1:
                return BixbyCapsulePrivacyDetailViewModel.readCapsuleId(this.model);
            case 2:
                return BixbyCapsulePrivacyDetailViewModel.readPermissionId(this.model);
            default:
                return BixbyCapsulePrivacyDetailViewModel.readIsDevicePermission(this.model);
        }
    }
}
