package com.samsung.android.watch.watchface.event;

/**
 * Source of events.
 * Implemented by {@link EventQueue}.
 */
public interface EventSource {

}
