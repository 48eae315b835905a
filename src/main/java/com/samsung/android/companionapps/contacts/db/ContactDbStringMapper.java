/*
 * A Kotlin Function1 that casts its argument to String and returns
 * SaContactDbUtils.parenthesizeElement of it; any non-String input throws ClassCastException.
 */
package com.samsung.android.companionapps.contacts.db;

import kotlin.jvm.functions.Function1;

public final class ContactDbStringMapper implements Function1 {
    @Override
    public final Object invoke(Object argument) {
        return SaContactDbUtils.parenthesizeElement((String) argument);
    }
}
