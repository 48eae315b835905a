/*
 * Declares a final class with no fields, methods or monitoring logic.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionMonitor
{
    
}
