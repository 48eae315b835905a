/*
 * Callback invoked with an index; it returns Kotlin's Unit value.
 */
package com.samsung.android.bixby.companionui.generated.callback;

import kotlin.Unit;

public interface IndexedCallback {

    Unit _internalCallbackInvoke(int index);

}
