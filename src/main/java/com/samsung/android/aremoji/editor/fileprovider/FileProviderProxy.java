/*
 * asBinder returns whatever binder the caller assigned, or null until one is assigned.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.os.IBinder;

public final class FileProviderProxy implements FileProviderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
