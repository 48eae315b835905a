/*
 * Value holder for one reminder's text, start time, all-day flag and tag, compared field by field.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

public final class ReminderItem {
	public String text;
	public long startTime;
	public int allDay;
	public String tag;

	public ReminderItem() {
		this.text = "";
		this.startTime = 0;
		this.allDay = 0;
		this.tag = null;
	}

	@Override
	public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReminderItem)) {
        	return false;
        }
        ReminderItem o = (ReminderItem)other;
        // o.text must be non-null since equals is called on it, while tag is compared
        // null-tolerantly through Objects.equals.
        return o.text.equals(this.text) && o.startTime == this.startTime && o.allDay == this.allDay && Objects.equals(o.tag, this.tag);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] {this.text, this.startTime, this.allDay, this.tag});
    }

    @Override
    public final String toString() {
    	// tag is left out of this text, so two items that differ only by tag print alike.
    	return "ReminderData{text=\'" + this.text + "\', startTime=" + this.startTime + ", allDay=" + this.allDay + '}';
    }
}
