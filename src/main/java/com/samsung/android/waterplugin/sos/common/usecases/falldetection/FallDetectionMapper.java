/*
 * Declares an empty final class; it performs no mapping of any values.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionMapper
{
    
}
