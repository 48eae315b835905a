/*
 * Holds a device's storage figures and parcels them as six longs: total, available, and the space
 * taken by images, audio, apps and watch faces. writeToParcel and the Parcel constructor use the
 * same order, so a field added to one must be added to the other at the same position.
 */
package com.samsung.android.companionservice.aidl.watchstatus.storage.models

import android.os.Parcel
import android.os.Parcelable

class StorageInfo() : Parcelable {
    var mTotalSize: Long = 0
    var mAvailableSize: Long = 0
    var mImageSize: Long = 0
    var mAudioSize: Long = 0
    var mAppsSize: Long = 0
    var mWatchFaceSize: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mTotalSize)
        dest.writeLong(mAvailableSize)
        dest.writeLong(mImageSize)
        dest.writeLong(mAudioSize)
        dest.writeLong(mAppsSize)
        dest.writeLong(mWatchFaceSize)
    }

    constructor(parcel: Parcel) : this() {
        mTotalSize = parcel.readLong()
        mAvailableSize = parcel.readLong()
        mImageSize = parcel.readLong()
        mAudioSize = parcel.readLong()
        mAppsSize = parcel.readLong()
        mWatchFaceSize = parcel.readLong()
    }

    /**
     * Each size is stored as passed, with no range check. The categories are separate fields, and
     * nothing here sums them or compares them with the total or available size. Any omitted
     * argument defaults to 0.
     */
    constructor(
        totalSize: Long = 0L,
        availableSize: Long = 0L,
        imageSize: Long = 0L,
        audioSize: Long = 0L,
        appsSize: Long = 0L,
        watchFaceSize: Long = 0L
    ) : this() {
        mTotalSize = totalSize
        mAvailableSize = availableSize
        mImageSize = imageSize
        mAudioSize = audioSize
        mAppsSize = appsSize
        mWatchFaceSize = watchFaceSize
    }

    companion object CREATOR : Parcelable.Creator<StorageInfo> {
        override fun createFromParcel(parcel: Parcel): StorageInfo {
            return StorageInfo(parcel)
        }

        override fun newArray(size: Int): Array<StorageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
