/*
 * Implements UserHandleAccess with UserHandle.myUserId and UserHandle.OWNER for the current user
 * and owner. A handle's identifier comes from c.g and is -1 when that returns null.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.userhandle;

import android.os.UserHandle;
import android.util.Log;

import com.bumptech.glide.c;
import com.samsung.android.app.watchmanager.plugin.libinterface.userhandle.UserHandleAccess;

public final class SdlUserHandleAccess implements UserHandleAccess {
    @Override
    public int getMyUserId() {
        return UserHandle.myUserId();
    }

    @Override
    public UserHandle getOwnerHandle() {
        return UserHandle.OWNER;
    }

    @Override
    public int getUserIdentifier(UserHandle userHandle) {
        Log.i("UserHandle", "libsdl getIdentifier");
        // c.g is called twice, once for the null check and once for the value, so the two calls
        // must agree for the cast to hold.
        return c.g(userHandle, "getIdentifier") != null ? ((Integer) c.g(userHandle, "getIdentifier")).intValue() : -1;
    }
}
