/*
 * Unboxes a Boolean activity result and passes it, with the stored GoogleHiddenFragment, to either
 * the screenshot or the dump permission handler.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

import androidx.activity.result.ActivityResultCallback;

public final class GoogleResultRouter implements ActivityResultCallback {

    public final int index;
    public final GoogleHiddenFragment fragment;

    public GoogleResultRouter(GoogleHiddenFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // A null result throws NullPointerException here and a non-Boolean throws
        // ClassCastException. Index 0 then selects the screenshot handler; any other value selects
        // the dump handler.
        boolean granted = ((Boolean) obj).booleanValue();
        switch (index) {
            case 0:
                GoogleHiddenFragment.onScreenshotPermissionResult(fragment, granted);
                break;
            default:
                GoogleHiddenFragment.onDumpPermissionResult(fragment, granted);
                break;
        }
    }
}
