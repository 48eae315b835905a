package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * TimeImageInfo class is used for the offset Position
 * of the First and second digit
 * of the timeImage
 */
class TimeImageInfo : Parcelable {

    companion object {
        val TAG = "TimeImageInfo"
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeImageInfo> {
            override fun createFromParcel(parcel: Parcel): TimeImageInfo {
                return parcel.run { TimeImageInfo(this) }
            }

            override fun newArray(size: Int): Array<TimeImageInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Digit ids accepted by setDigitInfo; any other value is ignored there.
         */
        const val FIRST_DIGIT = 1
        const val SECOND_DIGIT = 2
    }

    /**
     * Type of the imageId is the Type of the timeImageId
     * which can be "AM" or "PM"
     * used in the Result xml
     */
    @SerializedName("Type")
    var type: String? = null
        private set

    /**
     * Id of the TimeImage
     * used in the Result xml
     */
    @SerializedName("ImageId")
    var imageId: String? = null
        private set

    /**
     * FirstDigit is the information of the
     * Time position of the first Digit
     * present for both Am and PM
     */
    @SerializedName("FirstDigit")
    var firstDigit: ImageInfo? = null
        private set

    /**
     * SecondDigit is the information of the
     * Time position of the second Digit present for
     * both Am and PM
     */
    @SerializedName("SecondDigit")
    private var mSecondDigit: ImageInfo? = null

    /**
     * empty constructor for the init the timeImage class object
     */
    constructor() {}

    /**
     * Constructor for the Time Image
     * intialisation with image type and
     * imageId
     * @constructor
     * @param imgType
     * @param imgId
     */
    constructor(imgType: String?, imgId: String?) {
        // Digit positions start empty and are filled later through setDigitInfo or the setters.
        type = imgType
        imageId = imgId
        firstDigit = null
        mSecondDigit = null
    }

    /**
     * Parcel the private variable
     * @constructor
     * @param parcel parcel of current object
     */
    constructor(parcel: Parcel) {
        type = parcel.readString()
        imageId = parcel.readString()

        // Digits are read after type and imageId, in the order writeToParcel writes them. A digit
        // written as null reads back as null.
        firstDigit = parcel.readParcelable(ImageInfo::class.java.classLoader)

        mSecondDigit = parcel.readParcelable(ImageInfo::class.java.classLoader)
    }

    /**
     * Describe the content of the parcel object
     *is used only forCollection object
     * @return zero
     */
    override fun describeContents(): Int {

        return 0
    }

    /**
     * Only reader for mSecondDigit. It is set only through setSecondDigit, setDigitInfo or the
     * Parcel constructor.
     */
    fun getmSecondDigit(): ImageInfo? {
        return mSecondDigit
    }

    /**
     * Parcelize the object for communication
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(imageId)
        parcel.writeParcelable(firstDigit, flags)
        parcel.writeParcelable(mSecondDigit, flags)
    }

    fun setDigitInfo(digitID: Int, left: Int, top: Int) {
        // An id other than FIRST_DIGIT or SECOND_DIGIT leaves both digits unchanged.
        when (digitID) {
            FIRST_DIGIT -> {
                setFirstDigit(left, top)
            }
            SECOND_DIGIT -> {
                setSecondDigit(left, top)
            }
        }
    }

    /**
     * intialisation of the first digit
     *
     * @param left
     * @param top
     */
    fun setFirstDigit(left: Int, top: Int) {
        // Each call replaces the previous ImageInfo instead of updating it.
        firstDigit = ImageInfo(left, top)
    }

    /**
     * Initialisation of the second digit position
     * @param left
     * @param top
     */
    fun setSecondDigit(left: Int, top: Int) {
        mSecondDigit = ImageInfo(left, top)
    }

}
