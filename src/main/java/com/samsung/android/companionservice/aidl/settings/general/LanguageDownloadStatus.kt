/*
 * Carries a language id and an optional download percentage across a Binder parcel. writeToParcel
 * and CREATOR must use the same field order: first the id string, then a 0/1 presence flag, then
 * the percent, which is written only when the flag is 1.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

data class LanguageDownloadStatus(
    val languageId: String? = null,
    val downloadPercent: Int? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(languageId)
        // A leading 0/1 flag marks whether the nullable value follows.
        downloadPercent?.let {
            out.writeInt(1)
            out.writeInt(it.toInt())
        } ?: out.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanguageDownloadStatus> =
            object : Parcelable.Creator<LanguageDownloadStatus> {
                // A zero flag gives a null percent, and no further int is read. Any nonzero flag
                // makes the next int the percent: flag 1 followed by 40 yields 40.
                override fun createFromParcel(`in`: Parcel) =
                    LanguageDownloadStatus(
                        languageId = `in`.readString(),
                        downloadPercent = `in`.readInt()
                            .takeIf { it != 0 }
                            ?.let { `in`.readInt() }
                    )

                override fun newArray(size: Int) = arrayOfNulls<LanguageDownloadStatus?>(size)
            }
    }
}
