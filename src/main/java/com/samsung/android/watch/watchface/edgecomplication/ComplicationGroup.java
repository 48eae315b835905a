/*
 * Names the groups a complication can belong to, plus a default.
 */
package com.samsung.android.watch.watchface.edgecomplication;

/**
 * Complication 그룹.
 */
public enum ComplicationGroup {
    DUO, TRIO, QUART, INNER, DEFAULT
}
