/*
 * Stores ProvisionViewModel's fully qualified name as a string key; keepFieldType is always null
 * and only holds the type reference.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

public final class ProvisionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel";
    static ProvisionViewModel keepFieldType = null;
}
