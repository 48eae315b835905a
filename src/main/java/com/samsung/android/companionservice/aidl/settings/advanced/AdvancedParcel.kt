/*
 * Holds a group of advanced settings values and moves them across a Parcel. writeToParcel writes
 * the fields in declaration order, and the private constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order, so the two must always change
 * together. Nested parcelables and nullable Booleans are written as a presence int followed by the
 * value, while strings and string lists rely on Parcel's own null encoding.
 */
package com.samsung.android.companionservice.aidl.settings.advanced

import android.os.Parcel
import android.os.Parcelable

/**
 * recentsKeySelected and disconnectionAlerts are non-null Ints and are written as a single raw int
 * with no presence marker.
 */
data class AdvancedParcel(
    val doublePress: DoublePress?,
    val pressAndHold: PressAndHold?,
    val recentsKeySelected: Int,
    val syncBedtimeMode: Boolean?,
    val dismissAlertsAndRejectCalls: Boolean?,
    val answerCalls: Boolean?,
    val selectedStatusIndicator: String?,
    val statusIndicatorList: ArrayList<String>?,
    val disconnectionAlerts: Int,
    val disconnectionAlertsDontGetAlerts: Boolean?,
    val bixbyEnabled: Boolean?,
    val autoLaunchMediaControls: Boolean?,
    val showOngoingIcon: Boolean?,
    val actionButtonFeaturesList: ArrayList<String>?,
    val selectedActionButtonFeature: String?,
    val selectedActionButtonHealthId: String?,
    val sirenEnabled: Boolean?,
    val doublePinchEnabled: Boolean?,
    val actionTriggerType: String?,
) : Parcelable {
    // Nullable values are preceded by a presence marker (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else DoublePress.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PressAndHold.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null doublePress writes just 0; a present one writes 1 and then its own fields, which
        // the constructor reads back with DoublePress.CREATOR.createFromParcel.
        if (doublePress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            doublePress.writeToParcel(dest, flags)
        }
        if (pressAndHold == null) dest.writeInt(0) else {
            dest.writeInt(1)
            pressAndHold.writeToParcel(dest, flags)
        }
        dest.writeInt(recentsKeySelected)
        // A present Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null
        // writes a single 0. The reader turns any nonzero second int into true.
        if (syncBedtimeMode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (syncBedtimeMode) 1 else 0)
        }
        if (dismissAlertsAndRejectCalls == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (dismissAlertsAndRejectCalls) 1 else 0)
        }
        if (answerCalls == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (answerCalls) 1 else 0)
        }
        // No separate marker is written here because Parcel encodes a null string or list itself,
        // and readString and createStringArrayList return null for it.
        dest.writeString(selectedStatusIndicator)
        dest.writeStringList(statusIndicatorList)
        dest.writeInt(disconnectionAlerts)
        if (disconnectionAlertsDontGetAlerts == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (disconnectionAlertsDontGetAlerts) 1 else 0)
        }
        if (bixbyEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (bixbyEnabled) 1 else 0)
        }
        if (autoLaunchMediaControls == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (autoLaunchMediaControls) 1 else 0)
        }
        if (showOngoingIcon == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (showOngoingIcon) 1 else 0)
        }
        // The list and the two strings after it must stay in this order. Swapping the two
        // writeString calls would still compile but would silently exchange the feature and health
        // id values on the reading side.
        dest.writeStringList(actionButtonFeaturesList)
        dest.writeString(selectedActionButtonFeature)
        dest.writeString(selectedActionButtonHealthId)
        if (sirenEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (sirenEnabled) 1 else 0)
        }
        if (doublePinchEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (doublePinchEnabled) 1 else 0)
        }
        // This is the last value in the stream, so a new field has to be added at the same
        // position in both this method and the constructor.
        dest.writeString(actionTriggerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel looks up this CREATOR to rebuild instances, and createFromParcel simply delegates to
     * the private reading constructor.
     */
    companion object CREATOR : Parcelable.Creator<AdvancedParcel> {
        override fun createFromParcel(parcel: Parcel): AdvancedParcel {
            return AdvancedParcel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<AdvancedParcel?> {
            return arrayOfNulls(size)
        }
    }
}
