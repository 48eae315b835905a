/*
 * Adapts one Kotlin callback class to eight observers of BixbyPrivacyFragment: settings, load and
 * save errors, progress, a list, delete and reset results, and the analysis terms UI state. The
 * type code set at construction picks the handler. Each branch casts the argument to the class its
 * handler expects.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PrivacyFragmentCallback implements Function1 {
    public final int type;
    public final BixbyPrivacyFragment fragment;

    public PrivacyFragmentCallback(BixbyPrivacyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BixbyPrivacyFragment bixbyPrivacyFragment = this.fragment;
        // Types 1 and 2 both take a Throwable but separate load failures from save failures. Types
        // 3, 5 and 6 all take a Boolean, so only the type code, not the argument class, tells them
        // apart.
        switch (this.type) {
            case 0:
                return BixbyPrivacyFragment.onPrivacySettingsChanged(bixbyPrivacyFragment, (BixbyPrivacySettings) obj);
            case 1:
                return BixbyPrivacyFragment.onLoadError(bixbyPrivacyFragment, (Throwable) obj);
            case 2:
                return BixbyPrivacyFragment.onSaveError(bixbyPrivacyFragment, (Throwable) obj);
            case 3:
                return BixbyPrivacyFragment.onProgressChanged(bixbyPrivacyFragment, (Boolean) obj);
            case 4:
                return BixbyPrivacyFragment.onListChanged(bixbyPrivacyFragment, (List) obj);
            case 5:
                return BixbyPrivacyFragment.onDeleteResult(bixbyPrivacyFragment, (Boolean) obj);
            case 6:
                return BixbyPrivacyFragment.onResetResult(bixbyPrivacyFragment, (Boolean) obj);
            // Any type outside 0 to 6 is treated as the analysis terms state.
            default:
                return BixbyPrivacyFragment.onSamsungAnalysisTncChanged(bixbyPrivacyFragment, (BixbyPrivacyViewModel.SamsungAnalysisTncUI) obj);
        }
    }
}
