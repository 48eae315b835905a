/*
 * Stores the command view model's class name as a string key, alongside an unassigned field of
 * that class type.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

public final class QuickCommandCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel";
    static QuickCommandCommandViewModel keepFieldType;
}
