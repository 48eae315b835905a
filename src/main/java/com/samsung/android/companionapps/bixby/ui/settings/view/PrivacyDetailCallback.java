/*
 * Forwards Kotlin callback values to BixbyCapsulePrivacyDetailFragment, choosing between its
 * service permission and flag handlers by the type code set at construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission;

import kotlin.jvm.functions.Function1;

public final class PrivacyDetailCallback implements Function1 {
    public final int type;
    public final BixbyCapsulePrivacyDetailFragment fragment;

    public PrivacyDetailCallback(BixbyCapsulePrivacyDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Type 0 expects a ServicePermission. All other values expect a Boolean, and a mismatched
        // argument throws on the cast.
        switch (this.type) {
            case 0:
                return BixbyCapsulePrivacyDetailFragment.onServicePermissionChanged(this.fragment, (ServicePermission) argument);
            default:
                return BixbyCapsulePrivacyDetailFragment.onFlagChanged(this.fragment, (Boolean) argument);
        }
    }
}
