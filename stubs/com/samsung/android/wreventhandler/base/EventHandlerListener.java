// Stand-in for the vendor's wearable remote event handler library (not served by any registry):
// the marker type of the listeners that an event handler hands its events to.
package com.samsung.android.wreventhandler.base;

public interface EventHandlerListener {
}
