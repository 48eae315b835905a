/*
 * Adds a Gson-mapped color string to CommonAttribute.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable

class CommonColorAttribute(@com.google.gson.annotations.SerializedName("Color") private val mColor: String) : CommonAttribute(),
    Parcelable {


    /**
     * Runs the base copy first so the attributes are added, then sets the color on the returned
     * ImageSelection.
     */
    override fun copy(imageSelection: ImageSelection): ImageSelection {
        var NumberItem = super.copy(imageSelection)

        NumberItem.color = mColor

        return NumberItem
    }

}
