/*
 * Holds the same string key for ProvisionViewModel; keepFieldType stays null and serves only as a
 * type reference.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

public final class ProvisionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel";
    static ProvisionViewModel keepFieldType = null;
}
