/*
 * Stores QuickCommandMyCommandViewModel's fully qualified class name as a string key, alongside a
 * typed field initialized to null.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandMyCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static QuickCommandMyCommandViewModel keepFieldType = null;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel";

}
