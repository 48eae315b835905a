/*
 * Stores QuickCommandEditViewModel's fully qualified name as a string key; keepFieldType stays
 * null and only keeps the type referenced.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

public final class QuickCommandEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel";
    static QuickCommandEditViewModel keepFieldType = null;
}
