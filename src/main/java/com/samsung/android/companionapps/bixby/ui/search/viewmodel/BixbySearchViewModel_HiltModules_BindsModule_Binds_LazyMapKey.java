/*
 * Keeps BixbySearchViewModel's fully qualified name as a string key, plus a null field typed with
 * that class.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

public final class BixbySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static BixbySearchViewModel keepFieldType = null;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel";
}
