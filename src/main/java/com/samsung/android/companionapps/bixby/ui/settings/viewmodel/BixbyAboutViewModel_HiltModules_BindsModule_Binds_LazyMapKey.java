/*
 * Holds the about view model's fully qualified class name as a string key. The field's declared
 * type is that same class.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyAboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static BixbyAboutViewModel keepFieldType;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel";
}
