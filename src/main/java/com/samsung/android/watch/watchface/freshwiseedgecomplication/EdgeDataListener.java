/*
 * Marker interface with no methods. EdgeComplicationFeeder casts its listener to
 * EdgeComplicationItem to deliver data.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

public interface EdgeDataListener {
}
