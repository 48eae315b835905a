/*
 * Carries a watch face's custom-setting data across a Parcel as five optional parts: preview info,
 * setting items, a sampler, app info and extra result info. Each part is written as an int
 * presence flag followed by its own parcel data, and it is read back in the same order. clear()
 * drops most of the parts, and updateSelectedInfoWithSampler copies sampler selections into the
 * setting items.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ClockCustomSettingData(
        var settingsClockPreviewInfo: SettingsClockPreviewInfo? = null,
        var settingsItemInfoList: SettingItems? = null,
        var watchFaceSampler: ClockSampler? = null,
        var settingsAppInfo: SettingsAppInfo? = null,
        var resultExtraInfo: ResultExtraInfo? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. A 0 flag yields null for that part, and any
     * other flag hands the parcel to that part's CREATOR, so reordering either side would misread
     * every later part.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SettingsClockPreviewInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SettingItems.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ClockSampler.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SettingsAppInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ResultExtraInfo.CREATOR.createFromParcel(parcel)
    )

    fun setClockSampler(clockSampler: ClockSampler?) {
        watchFaceSampler = clockSampler
    }

    /**
     * Calls clear() on the item list, the sampler and the extra info before dropping them. App
     * info is simply set to null, and the preview info is left in place.
     */
    fun clear() {
        if (settingsItemInfoList != null) {
            settingsItemInfoList!!.clear()
            settingsItemInfoList = null
        }

        if (watchFaceSampler != null) {
            watchFaceSampler!!.clear()
            watchFaceSampler = null
        }
        settingsAppInfo = null
        if (resultExtraInfo != null) {
            resultExtraInfo!!.clear()
            resultExtraInfo = null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For each part, writes 0 when it is null, otherwise 1 followed by the part's own data. A null
     * part therefore costs one int, and the reader knows whether parsing should follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (settingsClockPreviewInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                settingsClockPreviewInfo!!.writeToParcel(this, flags)
            }

            if (settingsItemInfoList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                settingsItemInfoList!!.writeToParcel(this, flags)
            }

            if (watchFaceSampler == null) {
                writeInt(0)
            } else {
                writeInt(1)
                watchFaceSampler!!.writeToParcel(this, flags)
            }

            if (settingsAppInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                settingsAppInfo!!.writeToParcel(this, flags)
            }

            if (resultExtraInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                resultExtraInfo!!.writeToParcel(this, flags)
            }
        }
    }

    // It is used to update the selected value in each infoItem with infoItem of ClockSampler
    // when there is loaded sampler data.
    fun updateSelectedInfoWithSampler(index: Int) {
        // Nothing happens unless both the item list and the sampler are present.
        if (this.settingsItemInfoList != null && this.watchFaceSampler != null) {
            for (infoItem in this.settingsItemInfoList!!.itemList!!) {
                infoItem.name?.let {
                    // Looks up the sampler entry for this index by the item's name. Items with no
                    // matching entry, or an entry with no selection, keep their current selection.
                    val sampleData = this.watchFaceSampler!!.getSamplerInfoListItem(index)[it]
                    if (sampleData != null && sampleData.selection != null) {
                        val sValue = sampleData.selection!!
                        if (infoItem.selections != null) {
                            // Matches the sampler's stored value against the item's selections by
                            // value, not by position.
                            infoItem.selections!!.selectByValue(sValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Android looks up this Parcelable CREATOR when it unmarshals this type.
     */
    companion object CREATOR : Parcelable.Creator<ClockCustomSettingData> {
        override fun createFromParcel(parcel: Parcel): ClockCustomSettingData {
            return ClockCustomSettingData(parcel)
        }

        override fun newArray(size: Int): Array<ClockCustomSettingData?> {
            return arrayOfNulls(size)
        }
    }
}
