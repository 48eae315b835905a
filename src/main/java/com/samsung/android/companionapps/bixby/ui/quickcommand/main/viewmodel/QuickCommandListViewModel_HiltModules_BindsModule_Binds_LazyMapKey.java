/*
 * Holds QuickCommandListViewModel's fully qualified class name as a string key, beside a typed
 * field initialized to null that references the class.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static QuickCommandListViewModel keepFieldType = null;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel";

}
