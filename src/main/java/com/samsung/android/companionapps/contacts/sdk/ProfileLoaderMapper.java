/*
 * Converts an SaProfileDataItem into a data row through one of two static SaProfileLoader helpers.
 * It binds the loader and a fixed selector, so the object can be passed wherever a Kotlin
 * Function1 is expected, such as a collection map call.
 */
package com.samsung.android.companionapps.contacts.sdk;

import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileDataItem;

import kotlin.jvm.functions.Function1;

public final class ProfileLoaderMapper implements Function1 {
    // Selects which call invoke() makes.
    public final int switching_field;
    public final SaProfileLoader loader;

    public ProfileLoaderMapper(SaProfileLoader loader, int switchingField) {
        this.switching_field = switchingField;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object item) {
        // 0 builds an email row; every other value builds a phone-number row. Both cast the item,
        // so any other type throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                return SaProfileLoader.toEmailDataRow(this.loader, (SaProfileDataItem) item);
            default:
                return SaProfileLoader.toPhoneNumberDataRow(this.loader, (SaProfileDataItem) item);
        }
    }
}
