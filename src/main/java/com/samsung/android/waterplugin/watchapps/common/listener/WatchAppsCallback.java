/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.samsung.android.waterplugin.watchapps.common.listener;

public interface WatchAppsCallback {
}
