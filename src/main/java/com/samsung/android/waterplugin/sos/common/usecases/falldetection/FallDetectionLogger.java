/*
 * Declares a final class with no members; nothing is logged here.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

public final class FallDetectionLogger
{
    
}
