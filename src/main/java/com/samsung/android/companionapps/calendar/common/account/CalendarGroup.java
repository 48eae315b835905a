/*
 * Groups a list of CalendarChild entries under one account or local heading, with its selection
 * and expansion state. clone gives a new children list and a new Account. Parceling writes the
 * name, type and two flags, then wraps the children in a Bundle; the private Parcel constructor
 * reads them back in that same order.
 */
package com.samsung.android.companionapps.calendar.common.account;

import android.accounts.Account;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.calendar.common.CLogger;

import java.util.ArrayList;
import java.util.Optional;

public class CalendarGroup implements Parcelable, Cloneable {
    private static final String TAG = "CalendarGroup";

    public String groupName;
    public int groupType;
    public String accountType;
    public boolean expanded;
    public boolean selected;
    public String displayName;
    public Account account;
    public String information;
    public ArrayList<CalendarChild> children;
    /**
     * Possible values for groupType.
     */
    public static final int ACCOUNT_GROUP = 1;
    public static final int LOCAL_GROUP = 2;

    public static final Parcelable.Creator<CalendarGroup> CREATOR = new Parcelable.Creator<CalendarGroup>() {
        public CalendarGroup createFromParcel(Parcel in) {
            return new CalendarGroup(in);
        }

        public CalendarGroup[] newArray(int size) {
            return new CalendarGroup[size];
        }
    };

    public CalendarGroup() {
    }

    @Override
    @NonNull
    public CalendarGroup clone() {
        // The clone gets a new ArrayList, but it holds the same CalendarChild objects, so a change
        // to a child made through the clone also shows in the original. A null children list
        // becomes an empty list in the clone, not null.
        CalendarGroup clone = new CalendarGroup();
        clone.groupName = this.groupName;
        clone.groupType = this.groupType;
        clone.accountType = this.accountType;
        clone.selected = this.selected;
        clone.expanded = this.expanded;
        clone.displayName = this.displayName;
        clone.children = new ArrayList();
        if (this.children != null) {
            clone.children.addAll(this.children);
        }
        if (this.account != null) {
            clone.account = new Account(this.account.name, this.account.type);
        }
        return clone;
    }

    /**
     * Reads in the order writeToParcel writes: name, type, selected, expanded, then the children
     * Bundle.
     */
    private CalendarGroup(@NonNull Parcel in) {
        this.groupName = in.readString();
        this.groupType = in.readInt();
        this.selected = in.readInt() == 1;
        this.expanded = in.readInt() == 1;
        // The Bundle needs CalendarChild's class loader to create its elements; if none is found,
        // children is left null.
        ClassLoader cl = CalendarChild.class.getClassLoader();
        if (cl == null) {
            return;
        }
        try {
            // A null Bundle leaves children null rather than empty.
            Optional.ofNullable(in.readBundle(cl)).ifPresent(b -> setChildrenFromBundle(b));
        } catch (BadParcelableException e) {
            CLogger.e(TAG, "Account is changed");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeInt(this.groupType);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.expanded ? 1 : 0);

        // The children go into a Bundle under the key "children", the same key
        // setChildrenFromBundle reads.
        Bundle b = new Bundle();
        b.putParcelableArrayList("children", this.children);

        dest.writeBundle(b);
    }

    private void setChildrenFromBundle(Bundle bundle) {
        this.children = bundle.getParcelableArrayList("children");
    }
}
