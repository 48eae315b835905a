/*
 * Declares an empty final class that carries no state or behavior.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionEvents
{
    
}
