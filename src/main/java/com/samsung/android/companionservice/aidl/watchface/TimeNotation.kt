package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Time notation class is used for the class
 * object creation and Parcelable
 * creator
 */
class TimeNotation(
) : Parcelable {
    /**
     * List of position of languages
     */
    @SerializedName("TimeNotationPos")
    private var mTimeNotationPos: ArrayList<TimeNotationPos>? = ArrayList<TimeNotationPos>()

    /**
     * a JSON key value used to hold the name of the AM (Morning) image file.
     */
    @SerializedName("fileImageName_AM")
    private var mfileImageName_AM: String? = null

    /**
     * a JSON key value used to hold the name of the PM (Afternoon) image file
     */
    @SerializedName("fileImageName_PM")
    private var mfileImageName_PM: String? = null

    /**
     * add the position of the timeNotation of
     * the visual watchbackground
     * @param language
     */
    fun addTimeNotationPos(language: String?, left: Int, top: Int) {
        // Positions are appended without checking for an existing entry for the same language, so
        // a language can appear more than once.
        mTimeNotationPos!!.add(TimeNotationPos(language, left, top))
    }

    /**
     * Describe the record kinds of special objects
     *  of Parcel object
     * @return zero
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * parcel creator for the object to pass
     *  through processes
     * @constructor Create empty Create notation
     */
    constructor(parcel: Parcel) : this() {

        // Fields are read in the order writeToParcel writes them: the typed list, then the AM
        // name, then the PM name. The list entries are built by TimeNotationPos.CREATOR.
        mTimeNotationPos = parcel.createTypedArrayList(TimeNotationPos)

        mfileImageName_AM = parcel.readString()

        mfileImageName_PM = parcel.readString()
    }

    /**
     * parcelable creator for the object type
     */
    companion object {

        val TAG = "TimeNotation"

        const val TIME_NOTATION_AM = "AM"

        const val TIME_NOTATION_PM = "PM"

        const val LANGUAGE_EN = "en"

        const val LANGUAGE_KR= "kr"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeNotation> {
            override fun createFromParcel(parcel: Parcel): TimeNotation {
                return parcel.run { TimeNotation(this) }
            }

            override fun newArray(size: Int): Array<TimeNotation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Get file image name in the
     * timeFigure.xml file
     * @param string
     * @return localPath of the image file
     */
    fun getFileImageName(string: String): String? {
        // Only the exact, case-sensitive keys "AM" and "PM" are recognised; any other key returns
        // null.
        return when (string) {
            TIME_NOTATION_AM -> mfileImageName_AM
            TIME_NOTATION_PM -> mfileImageName_PM
            else -> null
        }
    }

    /**
     * is used for check the image
     * is available for replace operation
     * @param string
     * @param fileName
     */
    fun setImageFileName(string: String, fileName: String?) {
        // Unknown keys are ignored and both names stay unchanged. A null fileName clears the
        // stored name for that key.
        when (string) {
            TIME_NOTATION_AM -> mfileImageName_AM = fileName
            TIME_NOTATION_PM -> mfileImageName_PM = fileName
        }
    }

    /**
     * write the parcel object to the data
     * parcel dat aobject
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The write order must match the Parcel constructor, or the AM and PM names land in the
        // wrong fields.
        parcel.writeTypedList(mTimeNotationPos)

        parcel.writeString(mfileImageName_AM)

        parcel.writeString(mfileImageName_PM)

    }

}
