/*
 * Binder interface type for the callbacks passed through registerCallback and unregisterCallback;
 * it declares no methods.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.os.IInterface;

public interface CameraControlCallback extends IInterface {
}
