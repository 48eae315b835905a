/*
 * Carries one flag, whether diagnostic reporting is on, across a Binder boundary as a single byte:
 * writeToParcel stores 1 or 0, and CREATOR reads it back through the Parcel constructor.
 */
package com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models

import android.os.Parcel
import android.os.Parcelable

class LegalInformationData(val isReportDiagnosticOn: Boolean) : Parcelable {
    /**
     * Any nonzero byte reads as true, so only 0 maps to false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isReportDiagnosticOn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalInformationData> {
        override fun createFromParcel(parcel: Parcel): LegalInformationData {
            return LegalInformationData(parcel)
        }

        override fun newArray(size: Int): Array<LegalInformationData?> {
            return arrayOfNulls(size)
        }
    }
}
