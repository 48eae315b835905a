/*
 * Binder interface type for the callback object that FrameworkManagerProxy.requestSessionInfo
 * sends as a binder.
 */
package com.samsung.accessory.api;

import android.os.IInterface;

public interface FrameworkCallback extends IInterface {
}
