/*
 * Carries a capsule's identity and three legal-notice flags between Android components as a
 * Parcelable. writeToParcel writes the three strings and then the three flags, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import android.os.Parcel
import android.os.Parcelable

data class ReportParams(
    val capsuleId: String,
    val capsuleName: String,
    val capsuleVersion: String,
    val shouldProvideLegalNotice: Boolean,
    val shouldProvidePrivacyPolicyInLegalNotice: Boolean,
    val shouldProvideManualAcceptanceOfLegalNotice: Boolean
) : Parcelable {
    /**
     * A null string read back becomes empty, and each flag is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(capsuleId)
        parcel.writeString(capsuleName)
        parcel.writeString(capsuleVersion)
        // Booleans are stored as single bytes, 1 for true and 0 for false.
        parcel.writeByte(if (shouldProvideLegalNotice) 1 else 0)
        parcel.writeByte(if (shouldProvidePrivacyPolicyInLegalNotice) 1 else 0)
        parcel.writeByte(if (shouldProvideManualAcceptanceOfLegalNotice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, so the companion object keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ReportParams> {
        override fun createFromParcel(parcel: Parcel): ReportParams {
            return ReportParams(parcel)
        }

        override fun newArray(size: Int): Array<ReportParams?> {
            return arrayOfNulls(size)
        }
    }

}
