/*
 * Holds the command view model's fully qualified class name as a string key. keepFieldType is
 * never set and only carries the class as its type.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

public final class QuickCommandCommandViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel";
    static QuickCommandCommandViewModel keepFieldType;
}
