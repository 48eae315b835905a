package com.samsung.android.cmcsetting.listeners;

/**
 * Declares no methods, so implementing it adds no obligations and only tags the type.
 */
public interface EventMarker {
}
