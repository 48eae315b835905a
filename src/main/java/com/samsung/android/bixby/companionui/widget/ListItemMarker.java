package com.samsung.android.bixby.companionui.widget;

/**
 * Marker interface that declares no methods, so implementers gain no behavior from it.
 */
public interface ListItemMarker {
}
