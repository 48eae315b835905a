/*
 * Holds one calendar's display, account and sharing attributes as public mutable fields, and moves
 * them between components as a Parcel. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, with each boolean carried as an int of 1 or 0. equals and hashCode
 * work over the same nineteen fields, so two equal objects also hash alike.
 */
package com.samsung.android.companionapps.calendar.common.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Objects;

public class CalendarChild implements Parcelable {
    public long id;
    public String name;
    public String displayName;
    public int color;
    public String accountName;
    public String ownerAccount;
    public boolean selected;
    /**
     * Holds a View reference that is never parceled, so a copy rebuilt from a Parcel has it null.
     */
    public View itemView;
    public String accountType;
    public boolean isEditable; // Flag for editable or not
    public boolean isTask; // Flag for Task app
    public boolean enabled;
    public boolean isAppEvent; // Flag for App Events
    public String allowedReminderMethod;
    public int maxReminder;
    public int accessLevel;
    public String groupId;
    public String groupSpaceId;
    public boolean isFamilyCalendar; // Flag for Family calendar
    public boolean isPublicCalendar;
    public boolean syncEvent;
    /**
     * Neither calSync9 nor reminderSharedType is written to or read from a Parcel, so both are 0
     * after a round trip.
     */
    public int calSync9;
    public int reminderSharedType;

    /**
     * Parcelable requires this static CREATOR to rebuild instances; it hands each Parcel to the
     * Parcel constructor and sizes typed arrays.
     */
    public static final Parcelable.Creator<CalendarChild> CREATOR = new Parcelable.Creator<CalendarChild>() {
        public CalendarChild createFromParcel(Parcel in) {
            return new CalendarChild(in);
        }

        public CalendarChild[] newArray(int size) {
            return new CalendarChild[size];
        }
    };

    /**
     * A Parcel carries no field names, so each read must match the write at the same position in
     * writeToParcel; note that displayName comes before name in both. Adding, removing or moving
     * one field here without the same change there shifts every later value into the wrong field.
     */
    public CalendarChild(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.name = in.readString();
        this.color = in.readInt();
        this.accountName = in.readString();
        this.ownerAccount = in.readString();
        // A boolean reads true only for exactly 1, and writeToParcel only ever writes 1 or 0.
        this.selected = in.readInt() == 1;
        this.syncEvent = in.readInt() == 1;
        this.accountType = in.readString();
        this.isTask = in.readInt() == 1;
        this.enabled = in.readInt() == 1;
        this.isEditable = in.readInt() == 1;

        this.allowedReminderMethod = in.readString();
        this.maxReminder = in.readInt();
        this.accessLevel = in.readInt();
        this.isAppEvent = in.readInt() == 1;
        this.isPublicCalendar = in.readInt() == 1;
        this.groupId = in.readString();
        this.groupSpaceId = in.readString();
        this.isFamilyCalendar = in.readInt() == 1;
    }

    /**
     * Leaves every field at its default of 0, false or null; the helpers fill the fields directly
     * after construction.
     */
    public CalendarChild() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass check means an instance of a subclass never equals an instance of this
        // class. The string fields go through Objects.equals, so two null values count as equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CalendarChild calendarChild = (CalendarChild) obj;
        return id == calendarChild.id && color == calendarChild.color && selected == calendarChild.selected
                && syncEvent == calendarChild.syncEvent && isTask == calendarChild.isTask && enabled == calendarChild.enabled
                && isEditable == calendarChild.isEditable && maxReminder == calendarChild.maxReminder
                && accessLevel == calendarChild.accessLevel && Objects.equals(displayName, calendarChild.displayName)
                && Objects.equals(name, calendarChild.name) && Objects.equals(accountName, calendarChild.accountName)
                && Objects.equals(ownerAccount, calendarChild.ownerAccount) && Objects.equals(accountType, calendarChild.accountType)
                && Objects.equals(allowedReminderMethod, calendarChild.allowedReminderMethod)
                && isPublicCalendar == calendarChild.isPublicCalendar && Objects.equals(groupId, calendarChild.groupId)
                && Objects.equals(groupSpaceId, calendarChild.groupSpaceId) && isFamilyCalendar == calendarChild.isFamilyCalendar;
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so a field added to one method
        // must also be added to the other.
        return Objects.hash(this.id, displayName, name, color, accountName, ownerAccount, selected, syncEvent, accountType, isTask,
                enabled, isEditable, allowedReminderMethod, maxReminder, accessLevel, isPublicCalendar, groupId, groupSpaceId,
                isFamilyCalendar);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; keep the two methods in step.
        dest.writeLong(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.name);
        dest.writeInt(this.color);
        dest.writeString(this.accountName);
        dest.writeString(this.ownerAccount);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.syncEvent ? 1 : 0);
        dest.writeString(this.accountType);
        dest.writeInt(this.isTask ? 1 : 0);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.isEditable ? 1 : 0);
        dest.writeString(this.allowedReminderMethod);
        dest.writeInt(this.maxReminder);
        dest.writeInt(this.accessLevel);
        dest.writeInt(this.isAppEvent ? 1 : 0);
        dest.writeInt(this.isPublicCalendar ? 1 : 0);
        dest.writeString(this.groupId);
        dest.writeString(this.groupSpaceId);
        dest.writeInt(this.isFamilyCalendar ? 1 : 0);
    }
}
