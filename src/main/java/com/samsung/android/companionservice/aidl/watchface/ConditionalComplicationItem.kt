/*
 * Holds one on/off flag per named condition and moves them between processes as a Parcelable. The
 * get operator looks a flag up by its string name and returns null for an unknown name rather than
 * false, so callers can tell a hidden condition from a name that is not a condition. writeToParcel
 * and CREATOR.createFromParcel share a fixed layout of 26 ints in declaration order. Adding,
 * removing or reordering a property means changing the constructor, writeToParcel and
 * createFromParcel together; otherwise every flag after the change is read into the wrong
 * property.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

/**
 * The conditional complications a watch face shows, one flag per condition the watch names (the
 * same names as the watch's conditional complications). Every flag defaults to false; built like
 * ConditionalHiddenComplicationItem.
 */
data class ConditionalComplicationItem(
    var finedust: Boolean = false,
    var ultra_finedust: Boolean = false,
    var feeling_temperature: Boolean = false,
    var sunrise_sunset: Boolean = false,
    var messages: Boolean = false,
    var bp: Boolean = false,
    var ecg: Boolean = false,
    var stress: Boolean = false,
    var spo2: Boolean = false,
    var bia: Boolean = false,
    var hourly_stress: Boolean = false,
    var medication: Boolean = false,
    var vitality_score: Boolean = false,
    var vo2_max: Boolean = false,
    var workout_this_week: Boolean = false,
    var weekly_activity: Boolean = false,
    var mood: Boolean = false,
    var latest_vo2max_run: Boolean = false,
    var latest_vo2max_bike: Boolean = false,
    var latest_distance_run: Boolean = false,
    var latest_ftp: Boolean = false,
    var latest_elevation_gain: Boolean = false,
    var track_run: Boolean = false,
    var multi_sports: Boolean = false,
    var bixby: Boolean = false,
    var altimeter: Boolean = false,
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keys are the property names exactly; any other string gives null.
     */
    operator fun get(condition: String): Boolean? {
        // Matching is exact and case-sensitive. For example, "ECG" or "vo2max" gives null, while
        // "vo2_max" gives the vo2_max flag. Properties set through their var setters are read here
        // as they currently stand.
        return when (condition) {
            "finedust" -> finedust
            "ultra_finedust" -> ultra_finedust
            "feeling_temperature" -> feeling_temperature
            "sunrise_sunset" -> sunrise_sunset
            "messages" -> messages
            "bp" -> bp
            "ecg" -> ecg
            "stress" -> stress
            "spo2" -> spo2
            "bia" -> bia
            "hourly_stress" -> hourly_stress
            "medication" -> medication
            "vitality_score" -> vitality_score
            "vo2_max" -> vo2_max
            "workout_this_week" -> workout_this_week
            "weekly_activity" -> weekly_activity
            "mood" -> mood
            "latest_vo2max_run" -> latest_vo2max_run
            "latest_vo2max_bike" -> latest_vo2max_bike
            "latest_distance_run" -> latest_distance_run
            "latest_ftp" -> latest_ftp
            "latest_elevation_gain" -> latest_elevation_gain
            "track_run" -> track_run
            "multi_sports" -> multi_sports
            "bixby" -> bixby
            "altimeter" -> altimeter
            else -> null
        }
    }

    /**
     * Each flag takes one int, 1 or 0, in declaration order, as createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: with only ecg and mood true, the parcel holds 26 ints, with 1 at positions 7
        // and 17 counting from 1 and 0 everywhere else.
        dest.writeInt(if (finedust) 1 else 0)
        dest.writeInt(if (ultra_finedust) 1 else 0)
        dest.writeInt(if (feeling_temperature) 1 else 0)
        dest.writeInt(if (sunrise_sunset) 1 else 0)
        dest.writeInt(if (messages) 1 else 0)
        dest.writeInt(if (bp) 1 else 0)
        dest.writeInt(if (ecg) 1 else 0)
        dest.writeInt(if (stress) 1 else 0)
        dest.writeInt(if (spo2) 1 else 0)
        dest.writeInt(if (bia) 1 else 0)
        dest.writeInt(if (hourly_stress) 1 else 0)
        dest.writeInt(if (medication) 1 else 0)
        dest.writeInt(if (vitality_score) 1 else 0)
        dest.writeInt(if (vo2_max) 1 else 0)
        dest.writeInt(if (workout_this_week) 1 else 0)
        dest.writeInt(if (weekly_activity) 1 else 0)
        dest.writeInt(if (mood) 1 else 0)
        dest.writeInt(if (latest_vo2max_run) 1 else 0)
        dest.writeInt(if (latest_vo2max_bike) 1 else 0)
        dest.writeInt(if (latest_distance_run) 1 else 0)
        dest.writeInt(if (latest_ftp) 1 else 0)
        dest.writeInt(if (latest_elevation_gain) 1 else 0)
        dest.writeInt(if (track_run) 1 else 0)
        dest.writeInt(if (multi_sports) 1 else 0)
        dest.writeInt(if (bixby) 1 else 0)
        dest.writeInt(if (altimeter) 1 else 0)
    }

    /**
     * A companion named CREATOR is exposed to Java as the static CREATOR field, which is where
     * Parcel looks for a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<ConditionalComplicationItem> {
        override fun createFromParcel(parcel: Parcel): ConditionalComplicationItem {
            // The arguments are positional, so each readInt fills the property at the same place
            // in the constructor. Any nonzero int reads as true, so a flag written as 1 comes back
            // true, and a parcel with fewer than 26 ints yields false for the missing tail.
            return ConditionalComplicationItem(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Gives an array of i nulls for Parcel to fill when it reads typed arrays of this class.
         */
        override fun newArray(i: Int): Array<ConditionalComplicationItem?> {
            return arrayOfNulls(i)
        }
    }
}
