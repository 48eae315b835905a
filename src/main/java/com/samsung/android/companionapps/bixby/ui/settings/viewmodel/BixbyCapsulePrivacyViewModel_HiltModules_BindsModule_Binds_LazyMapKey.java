package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

/**
 * Records the capsule privacy view model's class name as a string, next to a static field declared
 * with that class.
 */
public final class BixbyCapsulePrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static BixbyCapsulePrivacyViewModel keepFieldType;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel";
}
