/*
 * Builds the hidden edition category "t00" from two watch face packages and adds it to the
 * inherited categoryThemeList when addEditionTheme is invoked.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem

class Watch5CategoryItems : DefaultCategoryTheme() {

    val golfEditionBalck = WatchFaceCategoryItem("Golf Edition Balck", "", "com.golfbuddy.watchface_black", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val golfEditionWhite = WatchFaceCategoryItem("Golf Edition White", "", "com.golfbuddy.watchface_white", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    /**
     * These repeat the two packages and display names above with "_placeholder_" as the class
     * name, giving four entries for two packages.
     */
    val golfEditionBalck_1 = WatchFaceCategoryItem("Golf Edition Balck", "", "com.golfbuddy.watchface_black", "_placeholder_", "check_3rd")
    val golfEditionWhite_1 = WatchFaceCategoryItem("Golf Edition White", "", "com.golfbuddy.watchface_white", "_placeholder_", "check_3rd")

    /**
     * Runtime-class entries come before their placeholder twins in this list.
     */
    val theme00 = WatchFaceCategory("t00", "category_name_edition",
        arrayListOf(
            golfEditionBalck, golfEditionWhite, golfEditionBalck_1, golfEditionWhite_1
        ), "hidden"
    )

    override fun addEditionTheme() {
        categoryThemeList.add(theme00)
    }
}
