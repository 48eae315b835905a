/*
 * Key-module twin of the binds-module key, with the same class name string and a field typed to
 * the feedback view model.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static BixbyFeedbackViewModel keepFieldType;
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel";
}
