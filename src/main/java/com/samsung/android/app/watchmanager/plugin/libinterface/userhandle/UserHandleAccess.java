/*
 * Declares lookups of the current user id, a handle's identifier and the owner handle.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.userhandle;

import android.os.UserHandle;

public interface UserHandleAccess {
    int getMyUserId();

    int getUserIdentifier(UserHandle userHandle);

    UserHandle getOwnerHandle();
}
