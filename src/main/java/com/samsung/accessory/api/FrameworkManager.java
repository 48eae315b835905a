/*
 * Binder interface type for the remote manager; FrameworkManagerProxy implements it, and it
 * declares no methods.
 */
package com.samsung.accessory.api;

import android.os.IInterface;

public interface FrameworkManager extends IInterface {
}
