/*
 * An event source whose only state is an untyped list of filters.
 */
package com.samsung.android.watch.watchface.event;

import java.util.ArrayList;

/**
 * Queue of events.
 */
public final class EventQueue implements EventSource {

  public final ArrayList<Object> filters = new ArrayList<>();

}
