/*
 * Describes one stored item: id, name, size, date, an optional Wear Asset thumbnail and optional
 * content text. The Parcel constructor reads in exactly the order writeToParcel writes: id, name,
 * size, date, thumbnail, content. mThumbnailId is outside that sequence and is lost on a round
 * trip.
 */
package com.samsung.android.companionservice.aidl.watchstatus.storage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wearable.Asset

class ItemInfo : Parcelable {
    var mId: Long = 0
    var mName: String? = null
    var mSize: Long = 0
    var mDate: Long = 0
    var mThumbnail: Asset? = null
    var mContent: String? = null
    /** The watch's id of the thumbnail; kept on this side only, it is not parcelled. */
    var mThumbnailId: String? = null

    constructor(mId: Long, mName: String?, mSize: Long, mDate: Long, mThumbnail: Asset?, mContent: String?) {
        this.mId = mId;
        this.mName = mName
        this.mSize = mSize
        this.mDate = mDate;
        this.mThumbnail = mThumbnail
        this.mContent = mContent
    }

    constructor(itemInfo: Parcel) {
        mId = itemInfo.readLong()
        mName = itemInfo.readString()
        mSize = itemInfo.readLong()
        mDate = itemInfo.readLong()
        // The Asset class's own loader is passed so the Asset type can be resolved; a thumbnail
        // written as null reads back as null.
        mThumbnail = itemInfo.readParcelable(Asset::class.java.classLoader);
        mContent = itemInfo.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mId)
        dest.writeString(mName)
        dest.writeLong(mSize)
        dest.writeLong(mDate)
        dest.writeParcelable(mThumbnail, 0)
        dest.writeString(mContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemInfo> {
        override fun createFromParcel(parcel: Parcel): ItemInfo {
            return ItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<ItemInfo?> {
            return arrayOfNulls(size)
        }

        fun createEmptyItemInfo(): ItemInfo {
            // Numeric fields are -1 and the name is empty. The thumbnail is a zero-byte Asset
            // rather than null, while content stays null.
            return ItemInfo(-1, "", -1, -1, Asset.createFromBytes(ByteArray(0)), null)
        }
    }
}
