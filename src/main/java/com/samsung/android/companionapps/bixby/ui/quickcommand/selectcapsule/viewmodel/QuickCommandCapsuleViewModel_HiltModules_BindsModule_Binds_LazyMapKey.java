/*
 * Keeps the capsule view model's fully qualified class name as a string key. keepFieldType is
 * never assigned here and only names the class as its type.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

public final class QuickCommandCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel";
    static QuickCommandCapsuleViewModel keepFieldType;
}
