package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// Target represents an {attr,targetTag} element from result xml
/**
 * The type Target attribute Which consists of the attribute value
 * in a given attribute tag of result xml file.
 *
 * <p>
 * Example: {@code <Attr layer="fill" targetTag="fillImage">} is represented as <Target>
 * and it's attribute element is assigned the layer value {@code <fill>}
 *
 * @param attribute the attribute string
 */
class Target : Serializable, Parcelable {
    /**
     * The type Attribute which is represented as string type
     * and represents the attribution of target tag in the
     * result of xml tag
     */
    @SerializedName("Attribute")
    val attribute: String?

    /**
     * Instantiates a Target Attibute  with the value stored to attribute instance
     *
     * @param attribute for storing selected attribute
     */
    constructor(attribute: String?) {
        this.attribute = attribute
    }

    constructor(parcel: Parcel) {
        // Only the attribute string is in the parcel. A null attribute written with writeString
        // reads back as null.
        attribute = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel) =
            Target(parcel)

        override fun newArray(size: Int): Array<Target?> =
            arrayOfNulls(size)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * returns targer attribute in string format
     *
     * @return the string
     */
    override fun toString(): String {
        // A null attribute prints as the text "null" through string concatenation.
        return "{Target Attribute : " + attribute + "}"
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This must stay the only value written, matching the single readString in the Parcel
        // constructor.
        parcel.writeString(attribute)
    }
}
