/*
 * Carries a set of feature settings between processes as a Parcelable. Most settings are nullable
 * strings, alongside two integer indexes, one press-and-hold item and a list of double-press
 * items. An object is built either from individual values through the long constructor or from a
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, which differs from
 * the long constructor's parameter order.
 */
package com.samsung.android.companionservice.aidl.mirroring.advancedfeatures

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionservice.aidl.common.DoublePressItem
import com.samsung.android.companionservice.aidl.common.PressAndHold

import java.util.ArrayList

class AdvancedFeatures : Parcelable {

    var doublePressFeaturesIndex = 0

    /**
     * Kept private behind getDoublePressList and setDoublePressList. A null list is allowed and
     * comes back from a parcel as null.
     */
    private var mDoublePressList: ArrayList<DoublePressItem>? = null

    var isWakeupGesture: String? = null

    var isTouchWakeUp: String? = null

    var isBezelWakup: String? = null

    var isWaterLockMode: String? = null

    private var mPressAndHold: PressAndHold? = null

    var isTouchSensitivity: String? = null

    var isTurnOnNowEnabled: String? = null

    var endTime: String? = null

    var endTimeDisplay: String? = null

    var isDndScheduledEnabled: String? = null

    var dNDDate: String? = null

    var dNDStartTime: String? = null

    var dNDEndTime: String? = null

    var theaterModeEndTime: String? = null

    var theaterModeIndex = 0

    var isTheaterMode: String? = null

    var isGoodNightMode: String? = null

    /**
     * No constructor parameter or accessor sets this, so only the Parcel constructor fills it.
     * Objects built from values write null in its parcel slot.
     */
    private var mDNDEnabled: String? = null

    var isScreenCapture: String? = null

    var dNDLastModified: String? = null

    var touchBezel: String? = null

    var tunOnDaily: String? = null

    var smartGestureEasyMute: String? = null

    var smartGesturePhone: String? = null

    var smartGestureCamera: String? = null

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    fun getDoublePressList(): ArrayList<DoublePressItem>? {
        return mDoublePressList
    }

    fun setDoublePressList(doublePressList: ArrayList<DoublePressItem>?) {
        this.mDoublePressList = doublePressList
    }

    fun getPressAndHold(): PressAndHold? {
        return mPressAndHold
    }

    fun setPressAndHold(pressAndHold: PressAndHold?) {
        this.mPressAndHold = pressAndHold
    }

    /**
     * Assigns every argument to its field one for one. Match arguments by position to this
     * parameter list, since it does not follow the parcel order.
     */
    constructor(
        doublePressFeatureIndex: Int,
        doublePressList: ArrayList<DoublePressItem>?,
        pressAndHold: PressAndHold?,
        isWakeupGesture: String?,
        isTouchWakeUp: String?,
        isBezelWakup: String?,
        waterLockMode: String?,
        touchSensitivity: String?,
        isTurnOnNowEnabled: String?,
        endTime: String?,
        endTimeDisplay: String?,
        isDNDScheduledEnabled: String?,
        dnd_date: String?,
        dnd_startTime: String?,
        dnd_endTime: String?,
        theaterModeEndTime: String?,
        theaterModeIndex: Int,
        isTheaterMode: String?,
        isGoodNightMode: String?,
        screenCapture: String?,
        dndLastModified: String?,
        touchBezel: String?,
        turnOnDaily: String?,
        smartGestureEasyMute: String?,
        smartGesturePhone: String?,
        smartGestureCamera: String?
    ) {
        this.doublePressFeaturesIndex = doublePressFeatureIndex
        this.mDoublePressList = doublePressList
        this.mPressAndHold = pressAndHold
        this.isWakeupGesture = isWakeupGesture
        this.isTouchWakeUp = isTouchWakeUp
        this.isBezelWakup = isBezelWakup
        this.isWaterLockMode = waterLockMode
        this.isTouchSensitivity = touchSensitivity
        this.isTurnOnNowEnabled = isTurnOnNowEnabled
        this.endTime = endTime
        this.endTimeDisplay = endTimeDisplay
        this.isDndScheduledEnabled = isDNDScheduledEnabled
        this.dNDDate = dnd_date
        this.dNDStartTime = dnd_startTime
        this.dNDEndTime = dnd_endTime
        this.theaterModeEndTime = theaterModeEndTime
        this.theaterModeIndex = theaterModeIndex
        this.isTheaterMode = isTheaterMode
        this.isGoodNightMode = isGoodNightMode
        this.isScreenCapture = screenCapture
        this.dNDLastModified = dndLastModified
        this.touchBezel = touchBezel
        this.tunOnDaily = turnOnDaily
        this.smartGestureEasyMute = smartGestureEasyMute
        this.smartGesturePhone = smartGesturePhone
        this.smartGestureCamera = smartGestureCamera
    }

    /**
     * Reads the same 27 values, of the same types and in the same order, as writeToParcel writes
     * them. Reading any one out of step shifts every later field onto the wrong data.
     */
    constructor(`in`: Parcel) {
        this.doublePressFeaturesIndex = `in`.readInt()
        this.mDNDEnabled = `in`.readString()
        this.dNDDate = `in`.readString()
        this.dNDStartTime = `in`.readString()
        this.dNDEndTime = `in`.readString()
        this.isWaterLockMode = `in`.readString()
        this.dNDLastModified = `in`.readString()
        this.isTouchSensitivity = `in`.readString()
        this.isTouchWakeUp = `in`.readString()
        this.isScreenCapture = `in`.readString()
        this.endTime = `in`.readString()
        this.isWakeupGesture = `in`.readString()
        this.isBezelWakup = `in`.readString()
        this.endTimeDisplay = `in`.readString()
        this.isTheaterMode = `in`.readString()
        this.isTurnOnNowEnabled = `in`.readString()
        // The second int sits between isTurnOnNowEnabled and isGoodNightMode, mirroring the write
        // side.
        this.theaterModeIndex = `in`.readInt()
        this.isGoodNightMode = `in`.readString()
        this.isDndScheduledEnabled = `in`.readString()
        this.theaterModeEndTime = `in`.readString()
        this.touchBezel = `in`.readString()
        // readParcelable needs the PressAndHold class loader to resolve the class name that
        // writeParcelable recorded. A null written there reads back as null.
        this.mPressAndHold = `in`.readParcelable(PressAndHold::class.java.classLoader)
        this.tunOnDaily = `in`.readString()
        this.smartGestureEasyMute = `in`.readString()
        this.smartGesturePhone = `in`.readString()
        this.smartGestureCamera = `in`.readString()
        // The typed list comes last and is rebuilt with DoublePressItem.CREATOR. A list written as
        // null reads back as null.
        this.mDoublePressList = `in`.createTypedArrayList(DoublePressItem.CREATOR)
    }

    /**
     * No file descriptors are included, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. A new field must go
     * at the same position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(doublePressFeaturesIndex)
        dest.writeString(mDNDEnabled)
        dest.writeString(dNDDate)
        dest.writeString(dNDStartTime)
        dest.writeString(dNDEndTime)
        dest.writeString(isWaterLockMode)
        dest.writeString(dNDLastModified)
        dest.writeString(isTouchSensitivity)
        dest.writeString(isTouchWakeUp)
        dest.writeString(isScreenCapture)
        dest.writeString(endTime)
        dest.writeString(isWakeupGesture)
        dest.writeString(isBezelWakup)
        dest.writeString(endTimeDisplay)
        dest.writeString(isTheaterMode)
        dest.writeString(isTurnOnNowEnabled)
        dest.writeInt(theaterModeIndex)
        dest.writeString(isGoodNightMode)
        dest.writeString(isDndScheduledEnabled)
        dest.writeString(theaterModeEndTime)
        dest.writeString(touchBezel)
        // Passes flags on, so PressAndHold writes itself under the same flags.
        dest.writeParcelable(mPressAndHold, flags)
        dest.writeString(tunOnDaily)
        dest.writeString(smartGestureEasyMute)
        dest.writeString(smartGesturePhone)
        dest.writeString(smartGestureCamera)
        // writeTypedList writes the size and each item's contents but no class names, so the
        // reader must supply DoublePressItem.CREATOR.
        dest.writeTypedList(mDoublePressList)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdvancedFeatures> = object : Parcelable.Creator<AdvancedFeatures> {

            override fun createFromParcel(`in`: Parcel): AdvancedFeatures {
                return AdvancedFeatures(`in`)
            }

            // Returns a null-filled array of the given size.
            override fun newArray(size: Int) = arrayOfNulls<AdvancedFeatures>(size)
        }
    }

}
