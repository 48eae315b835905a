/*
 * Adapts one Kotlin callback to two handlers on BixbyCapsulePrivacyFragment. The type code fixed
 * at construction picks which handler invoke forwards to.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;

import kotlin.jvm.functions.Function1;

public final class CapsulePrivacyCallback implements Function1 {
    public final int type;
    public final BixbyCapsulePrivacyFragment fragment;

    public CapsulePrivacyCallback(BixbyCapsulePrivacyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 expects a CombinedServicePermissionList. Every other value, not only 1, goes to
        // the flag handler and expects a Boolean; a mismatched argument fails the cast.
        switch (this.type) {
            case 0:
                return BixbyCapsulePrivacyFragment.onPermissionListChanged(this.fragment, (CombinedServicePermissionList) obj);
            default:
                return BixbyCapsulePrivacyFragment.onFlagChanged(this.fragment, (Boolean) obj);
        }
    }
}
