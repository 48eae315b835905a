/*
 * Six kinds of value a data item can hold, made Serializable for Java serialization.
 */
package com.samsung.android.companionservice.settings.dataitem.data

import java.io.Serializable

enum class ValueType(): Serializable {
    Boolean, Int, String, StringArrayList, IntArrayList, StringArray
}
