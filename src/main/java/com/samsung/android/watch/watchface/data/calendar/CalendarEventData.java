/*
 * Holds one calendar event's title, start and end times, and color. Equality and hashing use only
 * these four fields. toString prints fixed values for event fields this class does not carry.
 */
package com.samsung.android.watch.watchface.data.calendar;

import java.util.Objects;

/**
 * 일정 데이터
 */
public final class CalendarEventData {

    public String title = null;

    public long startTime = 0;
    public long endTime = 0;

    public int color = 0;

    @Override
    public final String toString() {
        // Color prints as eight uppercase hex digits; for example, 0xFF00FF00 becomes "#FF00FF00".
        return "EventData{" +
                "eventId=0" +
                ", eventUid='null'" +
                ", title='" + title + '\'' +
                ", originalStartTime=0" +
                ", originalEndTime=0" +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", allDay=0" +
                ", color=" + String.format("#%08X", color) +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalendarEventData that = (CalendarEventData) o;

        // Two events are equal only when start, end, color and title all match, and two null
        // titles count as equal.
        if (that.startTime != startTime || that.endTime != endTime) {
            return false;
        } else if (that.color != color) {
            return false;
        } else return Objects.equals(this.title, that.title);

    }

    /**
     * The fixed placeholders are the same for every instance, so the hash varies only with the
     * four fields equals compares, which keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        // values this event does not carry are hashed as fixed placeholders
        return Objects.hash(0L, null, title, 0L, 0L, startTime, endTime, 0, color);
    }
}
