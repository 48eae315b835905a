/*
 * Declares an empty final class that holds no permission state or methods.
 */
package com.samsung.android.waterplugin.sos.common.usecases.permissions;

public final class PermissionState2
{
    
}
