/*
 * Binder interface type for cancel-install callbacks; it adds no methods to IInterface's asBinder.
 */
package com.samsung.android.aidl;

import android.os.IInterface;

public interface CancelInstallCallback extends IInterface {}
