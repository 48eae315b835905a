/*
 * Declares a final class with no members; it performs no checks itself.
 */
package com.samsung.android.waterplugin.sos.common.usecases.permissions;

public final class PermissionChecker
{
    
}
