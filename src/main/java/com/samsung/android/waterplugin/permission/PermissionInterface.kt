/*
 * Callback contract that reports whether requested permissions were granted or denied.
 */
package com.samsung.android.waterplugin.permission

interface PermissionInterface {
    fun permissionGranted()
    fun permissionDenied()
}
