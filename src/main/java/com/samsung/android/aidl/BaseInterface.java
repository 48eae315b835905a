/*
 * Marker binder interface that adds nothing to IInterface's asBinder contract.
 */
package com.samsung.android.aidl;

import android.os.IInterface;

public interface BaseInterface extends IInterface {
}
