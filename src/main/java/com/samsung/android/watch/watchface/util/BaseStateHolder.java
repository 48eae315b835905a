package com.samsung.android.watch.watchface.util;

/**
 * Collects a widget tree's state when a debug dump is asked for; each widget's onDump receives it.
 */
public class BaseStateHolder {
}
