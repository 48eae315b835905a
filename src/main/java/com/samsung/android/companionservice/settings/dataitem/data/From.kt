/*
 * Two values, GW and WATCH, named the same as those of DataOwner.
 */
package com.samsung.android.companionservice.settings.dataitem.data

enum class From() {
    GW, WATCH
}
