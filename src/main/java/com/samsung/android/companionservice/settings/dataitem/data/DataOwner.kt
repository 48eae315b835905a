/*
 * Names the two possible owners of a data item, GW and WATCH.
 */
package com.samsung.android.companionservice.settings.dataitem.data

enum class DataOwner() {
    GW, WATCH
}
