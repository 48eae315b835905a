/*
 * Keeps the single SingletonHolder in a volatile static field that SystemReadyMonitor fills.
 */
package com.samsung.android.watch.watchface.util;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
}
