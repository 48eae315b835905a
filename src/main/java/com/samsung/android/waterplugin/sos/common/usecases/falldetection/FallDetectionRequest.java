/*
 * Declares an empty final class; it carries no request data or methods.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionRequest
{
    
}
