/*
 * Parcelable request that carries a key and a list of item strings. ContextFenceRequestCreator
 * rebuilds it in the order writeToParcel writes it: key first, then items.
 */
package com.samsung.android.rubin.fence

import android.os.Parcel
import android.os.Parcelable

class ContextFenceRequest(val key: String) : Parcelable {
    val items: ArrayList<String> = arrayListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeStringList(items)
    }

    /**
     * Equality and hashCode use only key, so two requests with the same key but different items
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ContextFenceRequest) {
            return false
        }

        if (key != other.key) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "ContextFenceRequest(key=$key)"
    }

    companion object {
        @JvmField
        val CREATOR = ContextFenceRequestCreator()
    }
}
