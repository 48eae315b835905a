/*
 * Record with one value field, null when constructed.
 */
package com.samsung.android.watch.watchface.data;

public final class ReminderResult implements Record {
	public com.fasterxml.jackson.databind.util.b value;
	public ReminderResult() {
		this.value = null;
	}
}
