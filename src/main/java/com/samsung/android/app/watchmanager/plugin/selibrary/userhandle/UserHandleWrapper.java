/*
 * Gives the owner handle, the calling process's user id, and a handle's id obtained through d.i.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.userhandle;

import android.os.UserHandle;

import com.bumptech.glide.d;
import com.samsung.android.app.watchmanager.plugin.libinterface.userhandle.UserHandleAccess;

public final class UserHandleWrapper implements UserHandleAccess {
    @Override
    public final UserHandle getOwnerHandle() {
        return UserHandle.OWNER;
    }

    @Override
    public final int getUserIdentifier(UserHandle userHandle) {
        Object result = d.i(userHandle, "semGetIdentifier");
        // A null answer from d.i maps to -1.
        if (result == null) {
            return -1;
        }
        return ((Integer) result).intValue();
    }

    @Override
    public final int getMyUserId() {
        return UserHandle.myUserId();
    }
}
