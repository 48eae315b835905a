package com.samsung.android.watch.watchface.util;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface Observer2 {
}
