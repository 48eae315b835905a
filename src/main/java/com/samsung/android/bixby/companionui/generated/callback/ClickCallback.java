/*
 * Callback that receives a click together with the index the listener was built with.
 */
package com.samsung.android.bixby.companionui.generated.callback;

import android.view.View;

public interface ClickCallback {

    void _internalCallbackOnClick(int index, View view);

}
