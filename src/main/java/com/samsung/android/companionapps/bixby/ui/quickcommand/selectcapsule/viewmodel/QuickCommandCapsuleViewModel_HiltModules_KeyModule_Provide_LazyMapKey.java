/*
 * Stores the capsule view model's class name as a string key, with an unassigned field typed to
 * that class.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

public final class QuickCommandCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel";
    static QuickCommandCapsuleViewModel keepFieldType;
}
