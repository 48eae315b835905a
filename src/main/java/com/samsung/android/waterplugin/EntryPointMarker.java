/*
 * Empty marker interface; ApplicationEntryPoints implements it, so WaterPluginComponent does too.
 */
package com.samsung.android.waterplugin;

public interface EntryPointMarker {
}
