/*
 * Declares a final class with no fields, methods or version data.
 */
package com.samsung.android.waterplugin.sos.common.usecases.version;

public final class VersionState
{
    
}
