/*
 * Holds the same string key for QuickCommandEditViewModel as the binds key class; keepFieldType is
 * always null and serves only as a typed reference.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

public final class QuickCommandEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel";
    static QuickCommandEditViewModel keepFieldType = null;
}
