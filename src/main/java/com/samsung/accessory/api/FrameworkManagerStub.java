/*
 * Holds the interface token that every FrameworkManagerProxy request writes first; it declares no
 * transaction handling of its own.
 */
package com.samsung.accessory.api;

import android.os.Binder;

public abstract class FrameworkManagerStub extends Binder implements FrameworkManager {
    public static final int INTERFACE_CODE = 0;
    public static final String INTERFACE_NAME = "com.samsung.accessory.api.ISAFrameworkManagerV2";

}
