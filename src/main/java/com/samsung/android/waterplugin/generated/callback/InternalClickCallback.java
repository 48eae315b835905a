/*
 * Declares one click callback taking an integer command id and the clicked view.
 */
package com.samsung.android.waterplugin.generated.callback;

import android.view.View;

public interface InternalClickCallback {
    void _internalCallbackOnClick(int commandId, View view);
}
