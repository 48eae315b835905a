/*
 * Abstract base type with no fields or methods of its own.
 */
package com.samsung.android.watch.watchface.util;

public abstract class BaseHolder {
}
