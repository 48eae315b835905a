/*
 * Orders SaContactDbManager.RawContactData values by delegating compare() to one of two static
 * comparisons, chosen once by the constructor's selector, so one class supplies both orderings to
 * sorting calls.
 */
package com.samsung.android.companionapps.contacts.db;

import java.util.Comparator;

public final class RawContactComparator implements Comparator {
    // Selects which comparison compare() uses.
    public final int switching_field;

    public RawContactComparator(int switchingField) {
        this.switching_field = switchingField;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // 0 selects compareLatestModifiedFirst; any other value uses
        // compareModifiedTimeDescending. Both casts throw ClassCastException if either argument is
        // not a RawContactData.
        switch (this.switching_field) {
            case 0:
                return SaContactDbManager.compareLatestModifiedFirst((SaContactDbManager.RawContactData) obj, (SaContactDbManager.RawContactData) obj2);
            default:
                return SaContactDbManager.compareModifiedTimeDescending((SaContactDbManager.RawContactData) obj, (SaContactDbManager.RawContactData) obj2);
        }
    }
}
