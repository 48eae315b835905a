/*
 * Declares an empty final class that holds no result values at all.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionResult
{
    
}
