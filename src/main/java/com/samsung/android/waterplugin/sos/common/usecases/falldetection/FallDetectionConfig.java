/*
 * Declares a final class with no fields or methods of its own.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionConfig
{
    
}
