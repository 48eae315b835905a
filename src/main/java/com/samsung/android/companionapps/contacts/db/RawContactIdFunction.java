/*
 * Maps a RawContactData to the result of its getId(), for use as a mapping step; other argument
 * types throw ClassCastException.
 */
package com.samsung.android.companionapps.contacts.db;

import java.util.function.Function;

public final class RawContactIdFunction implements Function {
    @Override
    public final Object apply(Object rawContactData) {
        return ((SaContactDbManager.RawContactData) rawContactData).getId();
    }
}
