/*
 * Lists five types, each holding a fixed string such as "Type_A".
 */
package com.samsung.android.waterplugin.watchface.common.util

enum class PhotoStrikerType(val value: String) {
    TypeA("Type_A"),
    TypeB("Type_B"),
    TypeC("Type_C"),
    TypeD("Type_D"),
    TypeE("Type_E");
}
