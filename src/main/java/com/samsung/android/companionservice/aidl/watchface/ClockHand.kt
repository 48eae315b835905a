/*
 * Holds one clock-hand definition, filled from JSON through Gson's SerializedName keys and passed
 * between processes as a Parcelable. The hour, minute and second textures are each written after a
 * 0/1 presence flag, with the reverse values and the overlap flag between them. createFromParcel
 * reads the exact same sequence back, so any field added, removed or reordered in writeToParcel
 * must be mirrored there, or every later read is shifted. The extra-hand list is written as a
 * presence flag, then a count, then each element in turn.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClockHand(
    @SerializedName("ClockHandId")
    var clockHandId: String? = "",
    @SerializedName("Group")
    var group: String? = "",
    @SerializedName("Preview")
    var preview: String? = "",
    @SerializedName("Hour")
    var hour: ClockTexture? = ClockTexture(),
    @SerializedName("HourReverse")
    var hourReverse: Int = -1,
    @SerializedName("HourBarOverlap")
    var hourBarOverlap: Boolean = false,
    @SerializedName("Min")
    var min: ClockTexture? = ClockTexture(),
    @SerializedName("MinReverse")
    var minReverse: Int = -1,
    @SerializedName("Sec")
    var sec: ClockTexture? = ClockTexture(),
    @SerializedName("ImageFiles")
    var imageFiles: ImageFiles? = null,
    @SerializedName("ExtraHandImage")
    var extraHandImage: ArrayList<ExtraHandImage>? = ArrayList()
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun setId(id: String?) {
        this.clockHandId = id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.clockHandId)
        dest.writeString(this.group)
        dest.writeString(this.preview)

        // A 0 marks a null texture so the reader can skip it, and a 1 means the texture's own
        // fields follow at once.
        if (this.hour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.hour!!.writeToParcel(dest, flags)
        }

        dest.writeInt(this.hourReverse)
        // The boolean is sent as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (this.hourBarOverlap) 1 else 0)

        if (this.min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.min!!.writeToParcel(dest, flags)
        }

        dest.writeInt(this.minReverse)

        if (this.sec == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.sec!!.writeToParcel(dest, flags)
        }

        // Unlike the textures, imageFiles goes through writeParcelable, which records null on its
        // own, so no presence flag is written here.
        dest.writeParcelable(this.imageFiles, flags)

        if (this.extraHandImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many to read. An empty
            // list is written as flag 1 and count 0, and it reads back as an empty list, not null.
            dest.writeInt(this.extraHandImage!!.size)
            for (i in this.extraHandImage!!.indices) {
                this.extraHandImage!![i].writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ClockHand> {
        override fun createFromParcel(parcel: Parcel): ClockHand {
            val parcelHandId: String? = parcel.readString()
            val parcelGroup: String? = parcel.readString()
            val parcelPreview: String? = parcel.readString()
            var inParcelInt = parcel.readInt()
            val hourText = if (inParcelInt == 0) {
                null
            } else {
                ClockTexture.CREATOR.createFromParcel(parcel)
            }
            val hourReverse = parcel.readInt()
            val isHourBarOverlap = parcel.readInt() != 0
            inParcelInt = parcel.readInt()
            val minText = if (inParcelInt == 0) {
                null
            } else {
                ClockTexture.CREATOR.createFromParcel(parcel)
            }
            val minReverse = parcel.readInt()
            inParcelInt = parcel.readInt()
            val hourSecText = if (inParcelInt == 0) {
                null
            } else {
                ClockTexture.CREATOR.createFromParcel(parcel)
            }

            // ClockHand's class loader is passed so that the ImageFiles class recorded by
            // writeParcelable can be resolved.
            val imageFiles: ImageFiles? = parcel.readParcelable(ClockHand::class.java.classLoader)

            val imageInfoList: ArrayList<ExtraHandImage>? = if (parcel.readInt() == 0) {
                null
            } else {
                val listSize = parcel.readInt()
                // The list is sized to the written count, so a count of 3 reads three
                // ExtraHandImage records in the order they were written.
                val imageInfoList = ArrayList<ExtraHandImage>(listSize)
                for (x in 0 until listSize) {
                    imageInfoList.add(
                        ExtraHandImage.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
                imageInfoList
            }

            // Arguments are positional in constructor order, and hourSecText fills the sec slot.
            return ClockHand(
                parcelHandId,
                parcelGroup,
                parcelPreview,
                hourText,
                hourReverse,
                isHourBarOverlap,
                minText,
                minReverse,
                hourSecText,
                imageFiles,
                imageInfoList
            )
        }

        override fun newArray(size: Int): Array<ClockHand?> {
            return arrayOfNulls(size)
        }
    }
}
