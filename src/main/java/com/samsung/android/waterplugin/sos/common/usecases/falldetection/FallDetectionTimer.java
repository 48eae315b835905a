/*
 * Declares a final class with no members; it schedules nothing at all.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionTimer
{
    
}
