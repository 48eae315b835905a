package com.samsung.android.waterplugin.sos.common.usecases.falldetection;

/**
 * Names the fall detection countdown setting to FallDetectionUseCase, as its siblings name theirs.
 */
public final class FallDetectionStateMapper
{
}
