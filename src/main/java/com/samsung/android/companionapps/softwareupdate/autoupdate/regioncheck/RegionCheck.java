/*
 * Shared decision logic for region checks: a subclass sets currentValue and supplies two lists,
 * isSupport and isDefaultOn test that value for membership in them, and isValid says whether the
 * value is usable.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.regioncheck;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class RegionCheck<T> {

    protected T currentValue;

    public abstract T[] getNotSupportList();

    public abstract T[] getSupportAndDefaultOffList();

    /**
     * Calls equals on each list entry with the value as argument, so a null current value matches
     * nothing and is therefore reported as supported.
     */
    private boolean isValueIn(T value, T[] list) {
        for (T v : list) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSupport() {
        if (isValueIn(currentValue, getNotSupportList())) {
            Log.I("not support");
            return false;
        } else {
            Log.I("support");
            return true;
        }
    }

    public final boolean isDefaultOn() {
        // Default on needs both conditions; a value in the not-supported list is therefore always
        // default off, even if absent from the default-off list.
        if (isSupport() && !isValueIn(currentValue, getSupportAndDefaultOffList())) {
            Log.I("default on");
            return true;
        } else {
            Log.I("default off");
            return false;
        }
    }

    public abstract boolean isValid();
}
