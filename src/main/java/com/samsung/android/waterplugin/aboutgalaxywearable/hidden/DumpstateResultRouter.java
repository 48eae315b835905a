/*
 * Converts a boolean activity result and passes it, with the stored DumpstateHiddenFragment, to
 * one of three permission-result handlers chosen by index.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

import androidx.activity.result.ActivityResultCallback;

public final class DumpstateResultRouter implements ActivityResultCallback {

    public final int index;
    public final DumpstateHiddenFragment fragment;

    public DumpstateResultRouter(DumpstateHiddenFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Unboxing happens before the switch. A null result throws NullPointerException and a
        // non-Boolean throws ClassCastException, so no handler runs in either case.
        boolean granted = ((Boolean) result).booleanValue();
        switch (index) {
            case 0:
                DumpstateHiddenFragment.onPermissionResult(fragment, granted);
                break;
            case 1:
                DumpstateHiddenFragment.onDumpPermissionResult(fragment, granted);
                break;
            default:
                DumpstateHiddenFragment.onWatchDumpPermissionResult(fragment, granted);
                break;
        }
    }
}
