/*
 * Client-side FileProviderCallback that only carries a binder. asInterface sets the binder after
 * construction, asBinder returns it, and every callback method has an empty body.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.net.Uri;
import android.os.IBinder;

import java.util.List;

public final class FileProviderCallbackProxy implements FileProviderCallback {
    /**
     * Null until asInterface assigns it.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Callbacks are not forwarded through this proxy.
    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccessToGetAvatarList(List list) {
    }

    @Override
    public final void onSuccessToGetAvatarThumbnail(Uri uri) {
    }

    @Override
    public final void onSuccessToGetAvatarZip(Uri uri) {
    }

    @Override
    public final void onSuccessToGetOptimizedAvatar() {
    }
}
