/*
 * Adds no members; it only extends LauncherEntryPoint under another type name.
 */
package com.samsung.android.companionapps.bixby;

public interface HiltWrapper_LauncherEntryPoint extends LauncherEntryPoint {}
