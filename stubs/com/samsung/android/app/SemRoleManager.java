// Stand-in for the vendor platform's com.samsung.android.app.SemRoleManager (not served by any
// registry): answers from the platform's RoleManager.
package com.samsung.android.app;

import android.app.role.RoleManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class SemRoleManager {
    private final Context context;

    public SemRoleManager(Context context) {
        this.context = context;
    }

    /** The packages holding the role, e.g. "android.app.role.ASSISTANT"; empty when none. */
    public List<String> getRoleHolders(String roleName) {
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        if (roleManager == null) {
            return Collections.emptyList();
        }
        return roleManager.getRoleHolders(roleName);
    }
}
