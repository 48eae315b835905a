/*
 * Wraps an optional list of LanguageInfo for parceling. It writes a 0/1 presence flag, then the
 * item count, then each item using LanguageInfo's own writeToParcel. On reading,
 * LanguageInfo.CREATOR restores the items in the same order.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

data class LanguageList(
    val languageList: List<LanguageInfo>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        languageList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            // Items are written back to back with no length before each one. Each item must
            // therefore use exactly as many bytes as LanguageInfo.CREATOR reads, or every later
            // item is read wrongly.
            it.forEach { languageInfo -> languageInfo.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageList> {
            override fun createFromParcel(parcel: Parcel): LanguageList {
                return LanguageList(
                    languageList = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<LanguageInfo>(size).apply {
                            for (i in 0 until size) {
                                add(LanguageInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },
                )
            }

            override fun newArray(size: Int): Array<LanguageList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
