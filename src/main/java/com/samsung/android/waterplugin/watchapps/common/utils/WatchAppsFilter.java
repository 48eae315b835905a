/*
 * Marker interface with no methods, so implementers take on no behaviour.
 */
package com.samsung.android.waterplugin.watchapps.common.utils;

public interface WatchAppsFilter {
}
