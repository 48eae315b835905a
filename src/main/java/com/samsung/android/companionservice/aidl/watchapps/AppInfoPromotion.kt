/*
 * Describes one promoted app for display and moves it across processes as eight strings in a fixed
 * order. Every field starts as an empty string, or as null for deepLink, so the no-argument
 * constructor yields a blank entry that callers fill in through the var properties. The two
 * derived flags read those fields each time they are called and store nothing.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionapps.message.common.MessageLog

class AppInfoPromotion : Parcelable {
    var mProductID: String = ""
    var mProductName: String = ""
    var mhAppId: String = ""
    var mwAppId: String = ""
    var mProductIconImgURL: String = ""
    var mProductRate: String = ""

    // Only for the paid apps
    // an empty string for the free apps.
    var mFormattedPrice: String = ""
    var deepLink: String? = null

    /**
     * construct AppInfoPromotion object
     */
    constructor(
        mProductID: String,
        mProductName: String,
        mhAppId: String,
        mwAppId: String,
        mProductIconImgURL: String,
        mProductRate: String,
        mFormattedPrice: String,
        deepLink: String?
    ) {
        this.mProductID = mProductID
        this.mProductName = mProductName
        this.mhAppId = mhAppId
        this.mwAppId = mwAppId
        this.mProductIconImgURL = mProductIconImgURL
        this.mProductRate = mProductRate
        this.mFormattedPrice = mFormattedPrice
        this.deepLink = deepLink
    }

    constructor(parcel: Parcel) {
        mProductID = MessageLog.readParcelString("parcel", parcel)
        // Each string after the first is read in the exact order writeToParcel writes it;
        // toString() turns the result into a non-null String to fit the field types.
        mProductName = parcel.readString().toString()
        mhAppId = parcel.readString().toString()
        mwAppId = parcel.readString().toString()
        mProductIconImgURL = parcel.readString().toString()
        mProductRate = parcel.readString().toString()
        mFormattedPrice = parcel.readString().toString()
        // deepLink stays nullable, so it is read without conversion.
        deepLink = parcel.readString()
    }

    constructor() {}

    /**
     * True whenever no product id is set; for example, an object from the no-argument constructor
     * has mProductID "" and reports true.
     */
    val isFromPlayStore: Boolean
        get() = mProductID.isEmpty()

    val isPaidApp: Boolean
        get() = mFormattedPrice.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mProductID)
        parcel.writeString(mProductName)
        parcel.writeString(mhAppId)
        parcel.writeString(mwAppId)
        parcel.writeString(mProductIconImgURL)
        parcel.writeString(mProductRate)
        parcel.writeString(mFormattedPrice)
        parcel.writeString(deepLink)
    }

    companion object CREATOR : Parcelable.Creator<AppInfoPromotion> {
        override fun createFromParcel(parcel: Parcel): AppInfoPromotion {
            return AppInfoPromotion(parcel)
        }

        override fun newArray(size: Int): Array<AppInfoPromotion?> {
            return arrayOfNulls(size)
        }
    }
}
