/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.samsung.android.waterplugin.watchapps.fragment;

public interface FragmentCallback {
}
