/*
 * A final class with no members, so it defines no constants.
 */
package com.samsung.android.watch.watchface.event;

public final class EventConstants {


}
