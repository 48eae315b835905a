/*
 * String keys naming the database flavors, by feature (water, heart) or by watch model.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableDatabaseFlavors {
    companion object {
        const val WATER = "water"
        const val HEART = "heart"
        const val WATCH_6 = "watch6"
        const val WATCH_7 = "watch7"
    }
}
