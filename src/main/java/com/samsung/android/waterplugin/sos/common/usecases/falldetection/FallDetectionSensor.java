/*
 * Declares a final class with no members; it reads no sensor data.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionSensor
{
    
}
